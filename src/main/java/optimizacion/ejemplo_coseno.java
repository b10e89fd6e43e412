/*
 * Gives the one-variable function f = −cos(x1) with derivative sin(x1) and second derivative
 * cos(x1); main prints the step lengths from alpha_MD, alpha_Int and alpha_wolfe at x1 = 0.00001,
 * just right of the minimum at 0.
 */
package optimizacion;

import operaciones.Matriz;

//   f(x) = -cos(x1)
public class ejemplo_coseno  extends minimos {
	public static void main ( String []args ) {
		double [] x0 = {0.00001};
		Matriz x = new Matriz(x0);
		ejemplo_coseno apl = new ejemplo_coseno();
		apl.Gradiente(x).imprime();
		apl.Hessiano(x).imprime();
		// The gradient here is about 1e-5, but Direccion scales it to (−1), so every step length
		// is measured along a direction of length one.
		System.out.println("Maximo descenso " + apl.alpha_MD(apl.Gradiente(x),apl.Hessiano(x)));
		System.out.println("Interpolada     " + apl.alpha_Int(x, apl.Direccion(apl.Gradiente(x)), 0.25));
		System.out.println("Condicion Wolfe " + apl.alpha_wolfe(x, apl.Direccion(apl.Gradiente(x))));
	}
	public double funcion(Matriz x) {
		return -Math.cos(x.obten(0, 0));
	}
	public Matriz Gradiente(Matriz x) {
		
		double[] g = new double[1];
		double x1 = x.obten(0, 0);
		
		g[0] =  Math.sin(x1);
									  
		Matriz grad = new Matriz(g);
		return grad;
	}
	public Matriz Hessiano(Matriz x) {
		// Calcula el hessiano de funcion
		double[][] h = new double[1][1];
		double x1 = x.obten(0, 0);
		

		h[0][0] = Math.cos(x1);
		
		Matriz hess = new Matriz(h);
		return hess;
	}
}
