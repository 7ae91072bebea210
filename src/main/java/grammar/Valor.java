package grammar;

public class Valor
{
    /**
     * Valor holds a label text and its place on screen.
     */
    int posx;                //Coordenada X donde esta posicionado el valor
    int posy;                //Coordenada Y donde se posiciona el valor
    boolean selected = false;//Indica si esta seleccionado el valor
    String val = "";         //Valor a representar
}
