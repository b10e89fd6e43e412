package operaciones;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class MatrizTest {
	@Test
	public void entre_intercambia_renglones() {
		// [[0, 1], [2, 3]]·(1, 2) = (2, 8); the zero pivot needs the row swap.
		Matriz A = new Matriz(new double[][] {{0, 1}, {2, 3}});
		Matriz x = new Matriz(new double[] {2, 8}).entre(A);
		assertEquals(1.0, x.obten(0, 0), 1e-12);
		assertEquals(2.0, x.obten(1, 0), 1e-12);
	}

	@Test
	public void cholesky_incompleto_y_sustituciones() {
		// Tridiagonal: no fill-in, so L·Lᵀ = A and (1, 2, 3) comes back from A·(1, 2, 3) = (0, 0, 4).
		Matriz L = new Matriz(new double[][] {{2, -1, 0}, {-1, 2, -1}, {0, -1, 2}});
		L.Cholesky_Incompleto();
		Matriz y = new Matriz(3, 1);
		Matriz x = new Matriz(3, 1);
		y.sustitucion_hacia_adelante3(L, new Matriz(new double[] {0, 0, 4}));
		x.sustitucion_hacia_atras3(L, y);
		for (int i=0; i<3; i++)
			assertEquals(i + 1.0, x.obten(i, 0), 1e-12);

		// A full factor would put -0.25/sqrt(3.75) at (2, 1); the incomplete one keeps the zero there.
		Matriz M = new Matriz(new double[][] {{4, 1, 1}, {1, 4, 0}, {1, 0, 4}});
		M.Cholesky_Incompleto();
		assertEquals(2.0, M.obten(0, 0), 1e-12);
		assertEquals(0.0, M.obten(2, 1));
		assertEquals(0.0, M.obten(0, 2));
	}
}
