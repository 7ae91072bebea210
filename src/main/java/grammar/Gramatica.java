package grammar;

import java.util.Vector;

/**
 * Shared model; composicionegram holds each rule as a char array of the form left, arrow, right
 * side.
 */
public class Gramatica {
    
    String[] alfabeto;//Elementos del alfabeto de la gramatica
    String[] noterminales;//No terminales de la gramatica
    String[] terminales;//Elementos del alfabeto que no son no terminales, es decir terminales de la gramatica
    String edoinicial = "";//Estado inicial de la gramatica
    Vector composicionegram = new Vector();//Contiene al conjunto de composiciones de la gramatica
    Vector composicionbackus = new Vector();//Contiene las composiciones de la gramatica en notacion Backus Naur
    
}
