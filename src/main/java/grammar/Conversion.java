package grammar;

import java.util.Vector;

//Clase para la conversion de objetos graficos a la gramatica
public class Conversion {
	
Gramatica gram=null;
Vector obgraficos=null;
    
    public Gramatica getGramatica() { return gram;}
    
    public void setGramatica(Gramatica g) { gram=g;}
    
    public void setObjetosGraficos(Vector r) { obgraficos=(Vector)r.clone();}
    
    /**
     * Builds Backus rules from graphic objects: type 1 starts a rule, type 5 closes it, and
     * anything else adds its symbol to the rule.
     */
    public void Convertir(){
        String aux="";boolean b=false;
        gram.composicionbackus.removeAllElements();
        
        for (int h=0;h<obgraficos.size();h++){
        	ObjetoGrafico og=(ObjetoGrafico)obgraficos.elementAt(h); 
            
            if (og.tipo==1) {
            			aux=og.simbolo+"::=";/*da el nombre a lo que sale en la 
            							 suma a la cadena*/
            			b=true;
            }//endif
            
            else if (og.tipo==5) { 
                                                	gram.composicionbackus.addElement(aux.toCharArray());
                                                	aux="";
                                                	b=false;
                                                 }//endelseif
            //*para la composicion gramatical
            else {	aux+=og.simbolo; b=true; }
        }
        
        // b is false with no objects or right after a type 5 object, so an unclosed final rule is
        // still added.
        if (b) gram.composicionbackus.addElement(aux.toCharArray());		
   }
	
	//concatena los caracteres en una cadena
	private String Concatena(char []s){
		String g="";
		
		for(int j=0;j<s.length;j++)
		g+=s[j]+"";
		
		return g;
		
	}

}
