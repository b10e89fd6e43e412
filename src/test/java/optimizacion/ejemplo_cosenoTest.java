/*
 * Checks the steepest-descent step of ejemplo_coseno at x = 1e-5 against tan(x), which is close to
 * 1e-5 there.
 */
package optimizacion;

import static org.junit.jupiter.api.Assertions.assertEquals;

import operaciones.Matriz;
import org.junit.jupiter.api.Test;

public class ejemplo_cosenoTest {
	@Test
	public void maximo_descenso_es_tangente() {
		// |g|³/(g·H·g) = sin/cos for g = sin(x) and H = cos(x).
		ejemplo_coseno e = new ejemplo_coseno();
		Matriz x = new Matriz(new double[] {1e-5});
		assertEquals(Math.tan(1e-5), e.alpha_MD(e.Gradiente(x), e.Hessiano(x)), 1e-18);
	}
}
