package grammar;

import java.util.Vector;

/**
 * Holds the alphabet, states, initial state and accepting states of an automaton.
 */
public class Automata {
  
	Vector alfabeto=new Vector(); //alfabeto
    Vector estados=new Vector(); //estados
    String edoinicial="";
    Vector edosaceptacion=new Vector();
    
}//fin de la clase
