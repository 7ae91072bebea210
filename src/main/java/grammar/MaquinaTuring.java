package grammar;

import java.util.Vector;

/**
 * Esta clase almacena la informacion de la Maquina de
 * Turing.
 */
public class MaquinaTuring{
    String alfabetoentrada[];
    String alfabetocinta[];
    String estados[];
    String edoinicial="";
    String edoaceptacion="";
    /**
     * Each transition is stored as a char[], and LEXERMT reads fixed positions in it, such as 3,
     * 5, 10 and 12.
     */
    Vector funciontransicion=new Vector();
}
