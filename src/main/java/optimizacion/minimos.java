/*
 * Holds the shared machinery for minimizing a function that a subclass defines by overriding
 * funcion, Gradiente and Hessiano. Line searches work through phi(x, α, p) = f(x + αp) and its
 * slope phi_p; the iterative minimizers pick a direction, get a step from a search or from the
 * Hessian, move x, print progress and repeat until the gradient norm is at most T. GC and
 * GC_precondicionado instead stop after a fixed count of passes.
 */
package optimizacion;

import operaciones.Matriz;

public class minimos {
	/**
	 * Sufficient-decrease coefficient in alpha_wolfe; at 1e-10 almost any drop below phi(0)
	 * passes.
	 */
	public double c1 = 1.0e-10;
	public double c2 = 1.0;
	public double da = 0.001;
	/**
	 * Gradient-norm tolerance used by the stop test of every loop that checks the gradient.
	 */
	double T = 0.1;

	
	/**
	 * Steepest descent with the quadratic-model step alpha_MD along the unit negative gradient.
	 * The stop test uses g from the start of the pass, so the pass in which that gradient is
	 * already small still moves x.
	 */
	public Matriz Maximo_Descenso_Gradiente(Matriz x0) {
		// Calcula el minimo con maximo descendo
		Matriz x = null;
		int iter = 1;
		x = Matriz.igual_a(x0);
		Matriz g;
		do {
			g = Gradiente(x);
			Matriz h = Hessiano(x);
			Matriz p = Direccion(g);
			double alpha = alpha_MD(g,h);
			x = x.mas(p.por(alpha));
			System.out.println(iter++ + " " + phi(x,alpha,p));
		} while(Magnitud(g) > T);
		
		return x;
	}

	public Matriz Minimiza_Wolfe_RD(Matriz x0) {
		// Calcula el minimo con wolfe y RD.
		Matriz x = null;
		int iter = 1;
		x = Matriz.igual_a(x0);
		Matriz g;
		do {
			g = Gradiente(x);
			Matriz p = Direccion(g);
			double alpha = alpha_wolfe(x,p);
			x = x.mas(p.por(alpha));
			System.out.println(iter++ + " " + phi(x,alpha,p));
		} while(Magnitud(g) > T);
		
		return x;
	}

	/**
	 * Each outer pass takes N = 2 steepest-descent steps with alpha_Direcccion, then searches α
	 * along the displacement Y = X2 − X1 since the pass began and applies one more step; X1 is
	 * reset so the next Y spans one pass.
	 */
	public Matriz Forsite(Matriz X) {
		// Calcula el minimo con el metodo de Forsite.
		Matriz X1 = new Matriz();
		Matriz X2 = new Matriz();
		Matriz Y = new Matriz();
		Matriz g = new Matriz();
		Matriz p = new Matriz();
		int N = 2;
		int k = 1;
		
		X1 = Matriz.igual_a(X);
		X2 = Matriz.igual_a(X);
		do {
		   for (int i=0; i<N; i++) {
		      g = Gradiente(X2);
		      p = Direccion(g);
		      double alpha = alpha_Direcccion (X2,p);
		      X2 = X2.mas(p.por(alpha));
		   }
		   Y = X2.menos(X1);
		   double alpha = alpha_Direcccion (X2,Y);
		   X2 = X2.mas(p.por(alpha));
		   X1 = Matriz.igual_a(X2);
		   
		   System.out.println("Iteracion " + k++);
		   X2.imprime();
		} while(Magnitud(Gradiente(X2)) > T);
		return X2;
   
	}
	/**
	 * Marches in steps of 0.1 along unit d while f keeps falling, then golden-sections over [0,
	 * last α]; if f rises at the first step, the bracket is [0, 0.1].
	 */
	public double alpha_Direcccion(
			Matriz x, Matriz d) {
		// Avanza en la direccion unitaria de d mientras la funcion
		// decrezca y luego refina alpha con razon dorada.
		
		double da = 0.1;
		double alpha = 0;
		Matriz p = Unitario(d);
		double f1;
		double f2 = funcion(x);
		do {
			alpha += da;
			f1 = f2;
			f2 = funcion(x.mas(p.por(alpha)));
		} while(f2<f1);
		return alpha_RD(x,p,0.0,alpha);
		}

	/**
	 * Scans α = da, 2da, … below 100. A failed c1 bound, a rise from the previous point or a
	 * non-negative slope each golden-section over [α − 2da, α]; |φ'(α)| above −c2·φ'(0) returns α
	 * itself. With da = 0.001 a failure at the first point searches [−0.001, 0.001]. If nothing
	 * fires before 100 the result stays 0.0.
	 */
	public double alpha_wolfe(Matriz x, Matriz p) {
		 // Prueba de la condicion de Wolfe.
		 // 
		 // c1 = 1.0e-10; c2 = 1.0; da = 0.001.
		 //
		 // c1 y c2 controlan la velocidad de convergencia
		 // da controla el grado de aproximación
		 
		double a_i = 0.0; // iterador para alpha i
		double phi_0 = 0.0; // valor de phi para i = 0
		double phi_p_0 = 0.0; // valor inicial de phi'
		double alpha = 0.0; // alpha devuelto
		
		phi_0 = phi(x,0.0,p);
		phi_p_0 = phi_p(x,0.0,p);
		// phi_ant keeps the previous scan value so that f rising between consecutive points ends
		// the scan.
		double phi_ant = phi_0;
		a_i = da;
		while(a_i < 100.0) {
			double phi = phi(x,a_i,p);
			double phi_p = phi_p(x,a_i,p);
			if (phi > phi_0 + c1*a_i*phi_p_0	||
			   phi >= phi_ant) {
				alpha = alpha_RD(x,p,a_i-2*da,a_i);
				break;
			}
			if (Math.abs(phi_p) > -c2*phi_p_0 ) {
				alpha = a_i;
				break;
			}
			if (phi_p >= 0) {
				alpha = alpha_RD(x,p,a_i-2*da,a_i);
				break;
			}
			phi_ant = phi;
			a_i = a_i+da;
		}
		return alpha;
	}
	
	/**
	 * Returns −(pᵀg)/(pᵀHp), the minimizer of the quadratic model along unit p. For ejemplo14 at
	 * (5, 6): g = (49, 11), pᵀg = −|g| ≈ −50.22, pᵀHp = 24252/2522 ≈ 9.616, so α ≈ 5.22.
	 */
	public double alpha_MD(Matriz g, Matriz H) {
		// Calcula un alpha de acuerdo al metodo de
		// maximo descenso
		Matriz p =  Direccion(g);
		Matriz alfa =  p.T().por(g).entre(p.T().por(H.por(p)));
		return  -alfa.obten(0, 0);
	}
	/**
	 * Golden section with R ≈ 0.618: each pass probes a1 = alow + R·w and a2 = aupper − R·w and
	 * keeps the side holding the lower φ, so the width w shrinks to R·w. On [0, 0.5] the first
	 * probes are 0.309 and 0.191, and 13 passes bring the width to 0.001 or less.
	 */
	public double alpha_RD( Matriz x, Matriz p, double alow, double aupper) {
		// alow  -> bound inf para alpha
		// aupper -> bound sup para alpha
		double R = (Math.sqrt(5.0)-1.0)/2.0;
		double d, a1, a2;
		do {
			d = (aupper - alow)*R;
			a1 = alow + d;
			a2 = aupper - d;
			if (phi(x,a1,p) < phi(x, a2,p) ) {
				alow = a2;
			} else {
				aupper = a1;
			}
		} while (aupper-alow  > 0.001);
		// The last two probes and both ends are compared, so the smallest φ among these four
		// points wins.
		double a = phi(x,a1,p) < phi(x,a2,p)? a1 : a2;
		a = ( phi(x,alow,p) < phi(x,a,p)? alow : a );
		a = ( phi(x,aupper,p) < phi(x,a,p)? aupper : a );
		return a;
	}
	/**
	 * Fits φ(a) ≈ φ(0) + φ'(0)a + ca² through φ(α0) and returns its vertex −φ'(0)/(2c). φ'(0)
	 * comes from phi_p(x), which uses the unit negative gradient rather than p, and every caller
	 * in this code passes exactly that direction.
	 */
	public double alpha_Int(Matriz x, Matriz p, double alpha_0 ) {
		// Interpolacion cuadratica para alfa
		double dfi_0 = phi_p(x);
		double a = -dfi_0*alpha_0*alpha_0/2/(phi(x,alpha_0,p)-dfi_0*alpha_0-phi(x,0.0,p));
		return a;
	}
		/**
		 * Returns −x/|x|; a zero vector makes the scale infinite.
		 */
		public Matriz Direccion(Matriz x) {
		// Calcula la direccion de acuerdo al gradiente
		double xx = -1.0/ Magnitud(x);
		Matriz p = x.por(xx);
		return p;
	}
	public Matriz Unitario(Matriz x) {
		// Calcula el vector unitario del vector x.
	    double xx = 1.0/ Magnitud(x) ;
		Matriz p = x.por(xx);
		return p;
}
/**
 * Each pass prints f and x, replaces x by x minus Gradiente(x).entre(Hessiano(x)), and stops once
 * the gradient norm at the new x is at most T; at least one step is always taken.
 */
public Matriz Newton(Matriz x) {

		double tol;
		int k=0;
		
	    do {
			System.out.print("iteracion \t" + k + " \t f(x) = \t " +
					funcion(x)+ "\t");
			x.T().imprime();
			// O Algoritmo de Newton
			x = x.menos(Gradiente(x).entre(Hessiano(x))); 
			k++;
			tol = Magnitud(Gradiente(x));
	    } while (tol > T);
		    
	    System.out.println("La solucion en " + k + " iteraciones es x* = ");
	    x.imprime();

	    return x;
}
public Matriz Broyden(Matriz x) {

	double tol;
	int k=0;
	Matriz A = Hessiano(x), s=null, y=null, g1=null, g0 = Gradiente(x), aux=null; 	

	// Algoritmo de Broyden
    do {
		System.out.print("iteracion \t" + k + " \t f(x) = \t " +
				funcion(x)+ "\t");
		x.T().imprime();
		
		s  = g0.entre(A).por(-1.0);
		x = x.mas(s); 
		g1 = Gradiente(x);
		y = g1.menos(g0);
		// Adding (y − As)sᵀ/(sᵀs) makes the new A satisfy A·s = y, because the added term maps s
		// to exactly y − As; a zero step s makes ss infinite.
		double ss = 1.0 / s.T().por(s).obten(0, 0);
		aux =y.menos(A.por(s)).por(s.T());
		A = A.mas(aux.por(ss));
		
		k++;
		tol = Magnitud(g1);
		g0 = Matriz.igual_a(g1);
		System.out.println("Tol = " + tol);
    } while (tol > T);
	    
    System.out.println("La solucion en " + k + " iteraciones es x* = ");
    x.imprime();

    return x;
	}
	public Matriz BFGS(Matriz x) {

		double tol;
		int k=0;
		Matriz A = Hessiano(x), s=null, y=null, g1=null, g0 = Gradiente(x), aux=null; 	

		// Algoritmo BFGS
	    do {
			System.out.print("iteracion \t" + k + " \t f(x) = \t " +
					funcion(x)+ "\t");
			x.T().imprime();
			
			s  = g0.entre(A);
			x = x.menos(s); 

			g1 = Gradiente(x);
			y = g1.menos(g0);
			// Two rank-one corrections are taken from A, scaled by 1/(sᵀAs) and 1/(yᵀs); either
			// denominator at zero gives non-finite entries.
			aux = s.T().por(A).por(s);
			A = A.menos(A.por(s).por(s.T()).por(A).por(1.0/aux.obten(0, 0)));
			aux = y.T().por(s);
			A = A.menos(y.por(y.T()).por(1.0/aux.obten(0, 0)));
			
			k++;
			tol = Magnitud(g1);
			g0 = Matriz.igual_a(g1);
			System.out.println("Tol = " + tol);
	    } while (tol > T);
		    
	    System.out.println("La solucion en " + k + " iteraciones es x* = ");
	    x.imprime();

	    return x;
}
public Matriz GC_lineal (Matriz x0) {
	Matriz x = null;
	Matriz dx = null;
	x = Matriz.igual_a(x0);
	double tol;
	int k=0;
	do {
		System.out.print("iteracion \t" + k + " \t f(x) = \t " +
			funcion(x)+ "\t");
		x.T().imprime();
		// dx = x − GC(x), so subtracting it sets x to GC's result; GC takes a fresh Hessian at
		// each outer pass.
		dx = x.menos(GC(x));
		dx.T().imprime();
		x = x.menos(dx);
		tol = Magnitud(Gradiente(x));
		k++;
	} while (tol > T);
	x.T().imprime();
	return x;
}

public Matriz GC_FR (Matriz x) {


	int k=0;
	Matriz A = Hessiano(x);
	Matriz g, gg=null ;
	g = new Matriz(A.nren, 1);
	Matriz p =new Matriz(A.nren, 1);
 
	
	g = Gradiente(x);
	gg = g.T().por(g);
	double rr0 = gg.obten(0, 0);
	p = g.por(-1.0);

	double tol;
	do {
		// The Wolfe scan gives an upper bound and golden section then searches [0, alpha_max]; p
		// is not normalized here, so α is measured in units of p's length.
		double alpha_max = alpha_wolfe(x,p);
		double alpha = alpha_RD(x,p,0.0,alpha_max);
		x = x.mas(p.por(alpha));	
		g = Gradiente(x);
		gg =  g.T().por(g);
		// Fletcher–Reeves β is the new gᵀg over the previous one, so rr0 is replaced only after β
		// is formed.
		double beta =  gg.obten(0, 0)/rr0;
		p = p.por(beta).menos(g);
		
		rr0 = gg.obten(0, 0);
		System.out.print("Iteracion \t" + k + "\t f(x) = \t" +funcion(x) + "\t");
		x.T().imprime();
		tol = Magnitud(g);
		k++;
	} while (tol > T);
	return x;

}
public Matriz GC_PR (Matriz x) {

	int k=0;
	Matriz g0=null, g1=null, p=null ; 
	g0 = Gradiente(x);
	p = g0.por(-1.0);
	double tol;
	do {
		double alpha_max = alpha_wolfe(x,p);
		double alpha = alpha_RD(x,p,0.0,alpha_max);
		x = x.mas(p.por(alpha));	
		g1 = Gradiente(x);
		// Polak–Ribière β uses g1ᵀ(g1 − g0), so g0 must still hold the old gradient here; it is
		// replaced only after the step.
		double beta =  g1.T().por(g1.menos(g0)).obten(0, 0)/g0.T().por(g0).obten(0, 0);
		p = p.por(beta).menos(g1);
		System.out.print("Iteracion \t" + k + "\t f(x) = \t" +funcion(x) + "\t");
		x.T().imprime();
		tol = Magnitud(g1);
		g0 = Matriz.igual_a(g1); 
		k++;
	} while (tol > T);
	return x;

}

public Matriz GC(Matriz x) {
	// Linear conjugate gradient on the Hessian A taken once at the start, with r the gradient; at
	// most n+1 passes, one more than the n steps that solve an n-variable quadratic in exact
	// arithmetic, and no more once the residual is zero.
	int Nmax = x.nren+1;
	Matriz A = Hessiano(x);
	Matriz rr = new Matriz(1,1);
	Matriz pAp = new Matriz(1,1);
	Matriz Ap = new Matriz(A.nren, 1);
	Matriz r = new Matriz(A.nren, 1);
	Matriz p = new Matriz(A.nren, 1);
	
	Ap = A.por(x);
	r = Gradiente(x);
	rr = r.T().por(r);
	double rr0 = rr.obten(0, 0);
	p = r.por(-1.0);
	// rr0 != 0 is an exact test; a tiny nonzero residual keeps looping up to Nmax.
	for (int k=0; k<Nmax && rr0 != 0; k++) {
		System.out.println("r = ");
		r.imprime();
		System.out.println("p = ");
		p.imprime();
		System.out.println("rr = ");
		rr.imprime();
		Ap = A.por(p);
		pAp = p.T().por(Ap);
		// For ejemplo14 from (5, 6): rr0 = 49² + 11² = 2522, pAp = 24252, α ≈ 0.104, giving x ≈
		// (−0.096, 4.856) and r ≈ (−1.955, 8.712), which matches the gradient there.
		double alpha = rr0/pAp.obten(0, 0);
		x = x.mas(p.por(alpha));	
		// Updating r by αAp keeps r equal to the gradient only while f is quadratic with Hessian
		// A.
		r = r.mas(Ap.por(alpha));
		rr =  r.T().por(r);
		double beta =  rr.obten(0, 0)/rr0;
		p = p.por(beta).menos(r);
		System.out.println("beta = " + beta);
		System.out.println("p = ");
		p.imprime();
		System.out.println("rr = ");
		rr.imprime();

		rr0 = rr.obten(0, 0);

		System.out.println("Iteracion \t" + k + "\t f(x) = \t" +funcion(x));
		x.imprime();
	}
	return x;
}
/**
 * Same loop as GC, but M is a copy of A passed through Cholesky_Incompleto, and each residual r
 * goes through sustitucion_hacia_adelante3 then sustitucion_hacia_atras3 with M to give y; y
 * replaces r in the direction, and rr is rᵀy.
 */
public Matriz GC_precondicionado(Matriz x) {
	int Nmax = x.nren+1;
	Matriz A = Hessiano(x);
	Matriz M = new Matriz(A.nren,A.ncol);
	M = Matriz.igual_a(A);
	M.Cholesky_Incompleto();
	System.out.println("Imprimiendo A");
	A.imprime();
	System.out.println("Imprimiendo M");
	M.imprime();
	Matriz rr = new Matriz(1,1);
	Matriz pAp = new Matriz(1,1);
	Matriz Ap = new Matriz(A.nren, 1);
	Matriz r = new Matriz(A.nren, 1);
	Matriz y = new Matriz(A.nren, 1);
	Matriz p = new Matriz(A.nren, 1);
	Matriz yaux = new Matriz(A.nren, 1);
	
	
	Ap = A.por(x);
	r = Gradiente(x);
	yaux.sustitucion_hacia_adelante3(M, r);
	y.sustitucion_hacia_atras3(M, yaux);
	rr = r.T().por(y);
	double rr0 = rr.obten(0, 0);
	p = y.por(-1.0);
	for (int k=0; k<Nmax && rr0 != 0; k++) {
		System.out.println("r = ");
		r.imprime();
		System.out.println("p = ");
		p.imprime();
		System.out.println("rr = ");
		rr.imprime();
		Ap = A.por(p);
		pAp = p.T().por(Ap);
		double alpha = rr0/pAp.obten(0, 0);
		x = x.mas(p.por(alpha));	
		r =  r.mas(Ap.por(alpha));
		yaux.sustitucion_hacia_adelante3(M, r);
		y.sustitucion_hacia_atras3(M, yaux);
		rr = r.T().por(y);
		double beta =  rr.obten(0, 0)/rr0;
		p = p.por(beta).menos(y);
		System.out.println("beta = " + beta);
		System.out.println("p = ");
		p.imprime();
		System.out.println("rr = ");
		rr.imprime();

		rr0 = rr.obten(0, 0);

		System.out.println("Iteracion \t" + k + "\t f(x) = \t" +funcion(x));
		x.imprime();
	}
	return x;
}

	public double Magnitud(Matriz x) {
		// Euclidean norm from the 1×1 product xᵀx.
		double mag=x.T().por(x).obten(0, 0);
		return Math.sqrt(mag);
	}
	
	public double phi(Matriz x, double alfa, Matriz p) {
		Matriz x1=x.mas(p.por(alfa));
		return funcion(x1);
	}
	/**
	 * Slope at α = 0 along the unit negative gradient, which equals −|g|; at (2, 3) for Rosen it
	 * is about −826.6.
	 */
	public double phi_p(Matriz x) {
		
		Matriz g = Gradiente(x);
		Matriz p = Direccion(g);
		return p.T().por(g).obten(0, 0);
	}
	public double phi_p(Matriz x, double alfa, Matriz p ) {
		
		Matriz g = Gradiente(x.mas(p.por(alfa)));
		return p.T().por(g).obten(0, 0);
	}
	/**
	 * Base defaults: subclasses must override these, since a null gradient makes Direccion and
	 * Magnitud throw on x.T().
	 */
	public double funcion(Matriz x) {
		return 0;
	}
	public Matriz Gradiente(Matriz x) {
		return null;
	}
	public Matriz Hessiano(Matriz x) {
		return null;
	}
}
