/*
 * Runs the optimizers of Rosen from the point (2, 3): it checks the steepest-descent step formula,
 * that three line searches lower the function, that Newton and steepest descent converge, and that
 * preconditioned conjugate gradient lands on the Newton point.
 */
package optimizacion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import operaciones.Matriz;
import org.junit.jupiter.api.Test;

public class RosenTest {
	Rosen r = new Rosen();
	/**
	 * JUnit creates a new instance for each test, so every test starts from a fresh (2, 3).
	 */
	Matriz x = new Matriz(new double[] {2, 3});

	@Test
	public void busquedas_en_linea() {
		// g = (802, -200) and H = [[3602, -800], [-800, 200]] at (2, 3), where f = 101.
		double gg = 802.0*802 + 200.0*200;
		double gHg = 3602.0*802*802 + 2*800.0*802*200 + 200.0*200*200;
		// The expected step is |g|³/(gᵀ·H·g), written as gg^1.5/gHg.
		assertEquals(Math.pow(gg, 1.5)/gHg, r.alpha_MD(r.Gradiente(x), r.Hessiano(x)), 1e-12);

		Matriz p = r.Direccion(r.Gradiente(x));
		assertTrue(r.phi(x, r.alpha_RD(x, p, 0.0, 0.5), p) < 101);
		assertTrue(r.phi(x, r.alpha_Int(x, p, 0.3), p) < 101);
		assertTrue(r.phi(x, r.alpha_wolfe(x, p), p) < 101);
	}

	@Test
	public void ejemplo01_Newton_y_maximo_descenso() {
		// Newton only has to bring the gradient norm within the tolerance T.
		assertTrue(r.Magnitud(r.Gradiente(r.Newton(x))) <= r.T);
		assertTrue(r.funcion(r.Maximo_Descenso_Gradiente(x)) < 0.1);
	}

	@Test
	public void GC_precondicionado_da_el_punto_de_Newton() {
		// H⁻¹ = [[200, 800], [800, 3602]]/80400, so H⁻¹g = (400, -78800)/80400.
		Matriz y = r.GC_precondicionado(x);
		// One preconditioned pass must give x - H⁻¹g.
		assertEquals(2 - 400.0/80400, y.obten(0, 0), 1e-9);
		assertEquals(3 + 78800.0/80400, y.obten(1, 0), 1e-9);
	}
}
