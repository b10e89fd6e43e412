/*
 * Supplies f = 100(x2 − x1²)² + (1 − x1)² with its analytic gradient and Hessian, so the searches
 * and minimizers inherited from minimos run on it through the overrides. main starts at (2, 3),
 * compares the steps from alpha_MD, alpha_Int and alpha_wolfe by the f value each reaches, then
 * runs Minimiza_Wolfe_RD.
 */
package optimizacion;

import operaciones.Matriz;

public class Rosen extends minimos {
	public static void main ( String []arg) {
		double [] x0 = {2.0,3.0};
		Matriz x = new Matriz(x0);
		Rosen apl = new Rosen();
		// At (2, 3) the gradient is (802, −200), so p, the unit negative gradient, is about
		// (−0.970, 0.242); the first print is the golden-section step searched on [0, 0.5].
		Matriz p = apl.Direccion(apl.Gradiente(x));
		System.out.println("inicial " + apl.alpha_RD(x, p, 0.0, 0.5));
		double alpha = apl.alpha_MD(apl.Gradiente(x),apl.Hessiano(x));
		double phi = apl.phi(x, alpha, p);
		System.out.println("Maximo descenso " + alpha + " " + phi);
		
		alpha = apl.alpha_Int(x, apl.Direccion(apl.Gradiente(x)), 0.3);
		phi = apl.phi(x, alpha, p);
		System.out.println("Interpolada     " + alpha + " " + phi);
		
		alpha = apl.alpha_wolfe(x, apl.Direccion(apl.Gradiente(x)));
		phi = apl.phi(x, alpha, p);
		System.out.println("Condicion Wolfe " + alpha + " " + phi);
		
		apl.Minimiza_Wolfe_RD(x);
	}
	public static void ejemplo01() {
		double [] x0 = {2.0,3.0};
		Rosen a = new Rosen();
		Matriz x = new Matriz(x0);
		a.Hessiano(x).imprime();
		a.Maximo_Descenso_Gradiente(x);
		a.Newton(x);
		System.out.println(a.alpha_Int(x, a.Direccion(a.Gradiente(x)), 0.25));
		System.out.println(a.alpha_MD(a.Gradiente(x),a.Hessiano(x)));
		System.out.println(a.alpha_RD(x, a.Direccion(a.Gradiente(x)), 0.0,0.3));
	}
	public  double funcion(Matriz x) {
		double x1 = x.obten(0, 0); 
		double x2 = x.obten(1, 0);
		
		double f=0.0;
		// At (2, 3): x2 − x1² = −1, so f = 100·1 + 1 = 101; the minimum value 0 is at (1, 1).
		f = 100*(x2-x1*x1)*(x2-x1*x1)+
			(1.0-x1)*(1.0-x1);
		return f;
	}
	public  Matriz Gradiente(Matriz x) {
		// Calcula el gradiente 
		double[] g = new double[2];
		double x1 = x.obten(0, 0);
		double x2 = x.obten(1, 0);
		
		g[0] = -400.0*(x2-x1*x1)*x1-2.0*(1.0-x1);
		g[1] = 200.0*x2-200.0*x1*x1;
							  
		Matriz grad = new Matriz(g);
		return grad;
	}
	public  Matriz Hessiano(Matriz x) {
		// Calcula el hessiano de funcion
		double[][] h = new double[2][2];
		double x1 = x.obten(0, 0);
		double x2 = x.obten(1, 0);

		// At (2, 3) this gives [[3602, -800], [-800, 200]]; it depends on x, so quadratic-model
		// steps change with every iterate.
		h[0][0] = 1200.0*x1*x1-400*x2+2.0;
		h[0][1] = -400.0*x1;
		h[1][0] = h[0][1];
		h[1][1] = 200.0;
		Matriz hess = new Matriz(h);
		return hess;
	}
}
