package grammar;

import java.util.Vector;

public class Backus_Gram {
	private Vector aux; 
    private Gramatica cc=null; 
    
 //Contructor-se recibe en parametro un objeto Gramatica
    protected Backus_Gram(Gramatica gram){       
        cc=gram; 
    }
    
    /**
     * Splits each Backus rule at '/' into one arrow rule per alternative and rebuilds
     * composicionegram from scratch.
     */
    public void Conversion(){
        cc.composicionegram.removeAllElements(); 
        aux=(Vector)cc.composicionbackus.clone();   
        for (int i=0;i<aux.size();i++){ 
        	char []r=(char[])aux.elementAt(i);/*toma una cadena de caracteres
                                              de composicion siguiendo la posicion 'i'*/
            String ncomp=r[0]+"\u2192";       /*obtiene nombre de lado izquierdo ponen
                                               directamente la flecha concatenados +"\u2192" */
            String temp="";                   //temporal para el lado derecho
            String temp1=ncomp + temp;        //temporal tomará al lado izqueirdo(no terminal)
            
            // Starts at index 4 because r[0] is the left symbol and r[1..3] hold "::=".
            for(int j=4;j<r.length;j++){
            	
                if(r[j]=='/'){ //agregando al temporal 1 , cuando c=/
                    temp1=ncomp + temp;             //temp1 lado izq
                    cc.composicionegram.addElement(temp1.toCharArray());    //composicion gramatical
                    temp="";
                }//endif
                
                else 
                	temp+=r[j]+"";   //toda la composicion temp a temporal 1
                
            }//endfor
            
            // The last alternative has no trailing '/', so it is added after the loop; an empty
            // alternative still gives a rule with an empty right side.
            temp1=ncomp+temp; /* tomando el fin de cadena, 
            						que no termina en '/'*/
            
            cc.composicionegram.addElement(temp1.toCharArray());     
            temp="";            
        }//endfor -->for de control
    }
	
    public Gramatica getObjeto(){
    	
    	return cc;
    }  
    
}
/************************************
 * 
 Dada variante de la Gramatica Formal en BackusNaur 
 a la forma en tabla. Tiene 3 componentes
 1.- Parte Izquierda
 2.- La flecha
 3.- Parte derecha
 
 */
