package grammar;

import java.util.Vector;

/**
 * Esta clase se encarga de la validacion de los objetos para el Automata
 * Grafico.
 */
public class LexerDiagrama{
    /**
      * Este metodo inicializa el objeto.
      */
    protected LexerDiagrama(){
    }
    /**
     * Este metodo se encarga del ingreso de los datos ingresados en el area
     * de dibujo, para evitar insercion de datos erroneos
     * al automata.
     * @param e Es el tipo de objeto que se ingreso.
     * @param obj Toda la coleccion de objetos que estan guardados en el area de dibujo.
     * @return Devuelve un valor true si el objeto puede ingresar al area de dibujo, de lo contrario
     *         devuelve un valor falso.
     */
    public boolean ingresar(ObjetoGrafico e,Vector obj){
        // The copy protects obj only from structural changes here; the objects in it are shared.
        Vector aux=(Vector)obj.clone();
        boolean ban=false;
        try{
            // An empty vector throws here, so the catch returns true: the first object may be of
            // any type.
            ObjetoGrafico ogat=(ObjetoGrafico)aux.elementAt(aux.size()-1);
            // The type codes are listed in ObjetoGrafico.tipo. Any type other than 1, 4 or 5 is
            // rejected once the area is not empty.
            switch(e.tipo){
                case 1:
                    ban=verifica1(ogat);
                    break;
                case 4:
                    ban=verifica4(ogat);
                    break;
                case 5:
                    ban=verifica4(ogat);
                    break;
                default:
                    break;
            }
        }catch(Exception f){
            return true;//el primer objeto que se ingrese puede ser de cualquier tipo
        }
        return ban;
    }
    /**
     * Este metodo determina si el objeto anterior es una Flecha de salida.
     * @param at Es el objeto que se almaceno anteriormente.
     * @return Devuelve un valor true si el objeto anterior es una Flecha de salida, de lo contrario
     * devuelve un valor falso.
     */
    private boolean verifica1(ObjetoGrafico at){
        // An entry arrow (1) may only follow an exit arrow (5).
        if(at.tipo==5)return true;
        else return false;
    }
    /**
      * Este metodo se encarga de verificar si el objeto anterior es un Estado de
      * Aceptacion o es un Estado de Entrada.
      * @param at Objeto que se ingreso anteriormente.
      * @return Devuelve un valor true si el objeto anterior es un Estado de Aceptacion o un Estado de Entrada,
      * de lo contrario devuelve un valor false.
      */
        private boolean verifica4(ObjetoGrafico at){
            // An ellipse (4) or an exit arrow (5) may only follow a simple circle (2) or a double
            // circle (3).
            if(at.tipo==2||at.tipo==3)return true;
            else return false;
        }
}
