package grammar;

import java.util.Vector;

/**
 * An edge between two states; opcionCurva takes one of the constants below, and valores holds its
 * labels.
 */
public class Arco{
    
     final int NO_CURVA=0;
     final int CURVA_1=1;     //OPCION NO CURVA,OPCION CURVA 1,OPCION2  Y LA OPCION NODO IGUAL
     final int CURVA_2=2;
     final int MISMO=3;
     
    int idNodoSal; 
    int idNodoEnt;
    boolean curva;
    int opcionCurva=NO_CURVA;
    Vector valores;
    
    
    
    public Arco(){
     curva=false;
     valores=new Vector();
    }
    
}//Fin de clase
