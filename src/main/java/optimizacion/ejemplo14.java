/*
 * Defines the quadratic f = 5x1² + x2² − x1 − x2, whose gradient (10x1 − 1, 2x2 − 1) vanishes at
 * (0.1, 0.5), and runs the inherited linear conjugate gradient GC from (5, 6).
 */
package optimizacion;

import operaciones.Matriz;

//   ej 14      f(x) = 5.0*x1*x1+x2*x2-x1-x2 
public class ejemplo14 extends minimos {
	public static void main ( String [] arg) {
		ejemplo14 aplica = new ejemplo14();
		double [] x = {5.0,6.0};
		aplica.GC(new Matriz(x));
	}
	public double funcion(Matriz x) {
		double x1 = x.obten(0, 0); 
		double x2 = x.obten(1, 0);
		
		double f = 5.0*x1*x1+x2*x2-x1-x2 ;
		return f;
	}
	public Matriz Gradiente(Matriz x) {
		// Calcula el gradiente 
		double[] g = new double[2];
		double x1 = x.obten(0, 0);
		double x2 = x.obten(1, 0);
		
		g[0] =  10.0*x1-1.0;
		g[1] =  2.0*x2-1.0;
							  
		Matriz grad = new Matriz(g);
		return grad;
	}
	public Matriz Hessiano(Matriz x) {
		// Calcula el hessiano de funcion
		double[][] h = new double[2][2];
		double x1 = x.obten(0, 0);
		double x2 = x.obten(1, 0);

		// The Hessian is the constant diag(10, 2), so x1 and x2 are read but unused, and the
		// single Hessian GC takes at the start fits every point.
		h[0][0] = 10.0;
		h[0][1] = 0.0;
		h[1][0] = 0.0;
		h[1][1] = 2.0;
		Matriz hess = new Matriz(h);
		return hess;
	}
	
}
