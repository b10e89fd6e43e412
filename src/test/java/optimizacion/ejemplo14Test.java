/*
 * Runs each minimizer of ejemplo14 from (5, 6); conjugate gradient, Newton, Broyden and BFGS must
 * reach (0.1, 0.5) to within 1e-9.
 */
package optimizacion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import operaciones.Matriz;
import org.junit.jupiter.api.Test;

public class ejemplo14Test {
	ejemplo14 e = new ejemplo14();
	Matriz x0 = new Matriz(new double[] {5, 6});

	/**
	 * A shared check that the result sits where both gradient components vanish.
	 */
	void en_el_minimo(Matriz x) {
		// 10·x1 - 1 = 0 and 2·x2 - 1 = 0.
		assertEquals(0.1, x.obten(0, 0), 1e-9);
		assertEquals(0.5, x.obten(1, 0), 1e-9);
	}

	@Test
	public void GC_llega_al_minimo() {
		en_el_minimo(e.GC(x0));
	}

	@Test
	public void GC_se_detiene_con_residuo_cero() {
		// The gradient (49, 0) lies along an axis, so the first pass already solves the system.
		en_el_minimo(e.GC(new Matriz(new double[] {5, 0.5})));
	}

	@Test
	public void GC_lineal_llega_al_minimo() {
		en_el_minimo(e.GC_lineal(x0));
	}

	@Test
	public void metodos_con_busqueda_en_linea() {
		// These methods are held to a looser check: the gradient norm only has to be at most T.
		assertTrue(e.Magnitud(e.Gradiente(e.Minimiza_Wolfe_RD(x0))) <= e.T);
		assertTrue(e.Magnitud(e.Gradiente(e.Forsite(x0))) <= e.T);
		assertTrue(e.Magnitud(e.Gradiente(e.GC_FR(x0))) <= e.T);
		assertTrue(e.Magnitud(e.Gradiente(e.GC_PR(x0))) <= e.T);
	}

	@Test
	public void Newton_Broyden_BFGS() {
		en_el_minimo(e.Newton(x0));
		en_el_minimo(e.Broyden(x0));
		en_el_minimo(e.BFGS(x0));
	}
}
