package grammar;

/**
 * A drawn automaton state: idNodo gives its order and posx/posy place it on screen.
 */
public class Estado{
	
	int idNodo; //id del nodo-describe orden
	int posx;
	int posy;
	boolean selected=false;
	
	boolean inicio=false; //estado inicial y final
	boolean fin=false;
	
	String nombre="q";

}//fin de la clase
