package operaciones;

/**
 * Dense matrix of doubles; vectors are column matrices. Every operation returns a new matrix,
 * except the ones marked "in place".
 */
public class Matriz {
	public int nren;
	public int ncol;
	double[][] a;

	public Matriz() {
		this(0, 0);
	}
	public Matriz(int nren, int ncol) {
		this.nren = nren;
		this.ncol = ncol;
		a = new double[nren][ncol];
	}
	public Matriz(double[] v) {
		this(v.length, 1);
		for (int i=0; i<nren; i++)
			a[i][0] = v[i];
	}
	public Matriz(double[][] m) {
		this(m.length, m.length == 0 ? 0 : m[0].length);
		for (int i=0; i<nren; i++)
			a[i] = m[i].clone();
	}
	public double obten(int i, int j) {
		return a[i][j];
	}
	public void imprime() {
		// Un renglon por linea, entradas separadas por tabuladores.
		for (int i=0; i<nren; i++) {
			for (int j=0; j<ncol; j++)
				System.out.print((j > 0 ? "\t" : "") + a[i][j]);
			System.out.println();
		}
	}
	public static Matriz igual_a(Matriz m) {
		return new Matriz(m.a);
	}
	public Matriz mas(Matriz b) {
		Matriz c = new Matriz(nren, ncol);
		for (int i=0; i<nren; i++)
			for (int j=0; j<ncol; j++)
				c.a[i][j] = a[i][j] + b.a[i][j];
		return c;
	}
	public Matriz menos(Matriz b) {
		return mas(b.por(-1.0));
	}
	public Matriz por(double s) {
		Matriz c = new Matriz(nren, ncol);
		for (int i=0; i<nren; i++)
			for (int j=0; j<ncol; j++)
				c.a[i][j] = a[i][j]*s;
		return c;
	}
	public Matriz por(Matriz b) {
		// Producto de matrices.
		Matriz c = new Matriz(nren, b.ncol);
		for (int i=0; i<nren; i++)
			for (int j=0; j<b.ncol; j++)
				for (int k=0; k<ncol; k++)
					c.a[i][j] += a[i][k]*b.a[k][j];
		return c;
	}
	public Matriz T() {
		// Transpuesta.
		Matriz c = new Matriz(ncol, nren);
		for (int i=0; i<nren; i++)
			for (int j=0; j<ncol; j++)
				c.a[j][i] = a[i][j];
		return c;
	}
	public Matriz entre(Matriz A) {
		// this dividida entre A: la X que resuelve A·X = this, por eliminacion de Gauss con
		// pivoteo parcial sobre copias de A y de this.
		Matriz M = igual_a(A);
		Matriz X = igual_a(this);
		int n = M.nren;
		for (int k=0; k<n; k++) {
			int piv = k;
			for (int i=k+1; i<n; i++)
				if (Math.abs(M.a[i][k]) > Math.abs(M.a[piv][k]))
					piv = i;
			double[] t = M.a[k]; M.a[k] = M.a[piv]; M.a[piv] = t;
			t = X.a[k]; X.a[k] = X.a[piv]; X.a[piv] = t;
			for (int i=k+1; i<n; i++) {
				double f = M.a[i][k]/M.a[k][k];
				for (int j=k; j<n; j++)
					M.a[i][j] -= f*M.a[k][j];
				for (int j=0; j<X.ncol; j++)
					X.a[i][j] -= f*X.a[k][j];
			}
		}
		for (int k=n-1; k>=0; k--)
			for (int j=0; j<X.ncol; j++) {
				double s = X.a[k][j];
				for (int i=k+1; i<n; i++)
					s -= M.a[k][i]*X.a[i][j];
				X.a[k][j] = s/M.a[k][k];
			}
		return X;
	}
	public void Cholesky_Incompleto() {
		// En su lugar: esta matriz simetrica definida positiva pasa a ser su factor L de Cholesky
		// incompleto, A ≈ L·Lᵀ; una entrada que es cero en A sigue en cero y el triangulo
		// superior queda en cero.
		for (int k=0; k<nren; k++) {
			a[k][k] = Math.sqrt(a[k][k]);
			for (int i=k+1; i<nren; i++) {
				a[i][k] /= a[k][k];
				a[k][i] = 0.0;
			}
			for (int j=k+1; j<nren; j++)
				for (int i=j; i<nren; i++)
					if (a[i][j] != 0.0)
						a[i][j] -= a[i][k]*a[j][k];
		}
	}
	public void sustitucion_hacia_adelante3(Matriz L, Matriz b) {
		// En su lugar: this pasa a ser la y que resuelve L·y = b, con L triangular inferior.
		for (int i=0; i<nren; i++) {
			double s = b.a[i][0];
			for (int j=0; j<i; j++)
				s -= L.a[i][j]*a[j][0];
			a[i][0] = s/L.a[i][i];
		}
	}
	public void sustitucion_hacia_atras3(Matriz L, Matriz b) {
		// En su lugar: this pasa a ser la x que resuelve Lᵀ·x = b, leyendo Lᵀ del triangulo
		// inferior de L.
		for (int i=nren-1; i>=0; i--) {
			double s = b.a[i][0];
			for (int j=i+1; j<nren; j++)
				s -= L.a[j][i]*a[j][0];
			a[i][0] = s/L.a[i][i];
		}
	}
}
