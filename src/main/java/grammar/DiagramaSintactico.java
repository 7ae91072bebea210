/*
 * Draws a syntax diagram for each Backus rule of a Gramatica, one row per alternative, with
 * alternatives split at '/'. Pinta walks a copy of composicionbackus taken in the constructor.
 * Drawing position lives in fields (cordx, cordy, xlin, ylin, limderecho) that the Pinta* helpers
 * read, so each helper draws wherever Pinta last moved them. Pinta resets the cursor fields at the
 * end, but any widening made by Ajuste stays for later calls.
 */
package grammar;

import java.awt.Font;
import java.awt.Graphics;
import java.util.Vector;

public class DiagramaSintactico {
	
	//coordenadas para los componentes
       private int cordx=38; //38 : posicion inicial en x
       private int cordy=50; //50 : posicion inicial en y
       private int tamaño=40;
       Gramatica obj=null;
       Vector aux;
       
       private int anchoPanel=470;
       private int xlin=cordx+25;
       private int limderecho=470;
       private int limizquierdo=cordx+37;
       private int ylin=50;
       private int mayor=5;

protected DiagramaSintactico(Gramatica oc){
       obj=oc; //paso la gramatica como parametro
       // Rules added to or removed from the grammar after this copy is made are not drawn.
       aux=(Vector)obj.composicionbackus.clone();
}//fin Constructor

public void Pinta(Graphics g){
   g.setFont(new Font("Arial",Font.BOLD,20));
   int cantidad=0;
   
   for(int i=0;i<aux.size();i++){
       int num=0;
       char []r=(char[])aux.elementAt(i);
       PintaNomDiagrama(g,r[0]);
       // Index 4 is the first right-hand symbol, because each rule is stored as the name, then
       // "::=", then the symbols.
       int w=4;//recorrido para los componentes de la colu 
       int q=4;
   for(q=4;q<r.length;q++){ 
       if(r[q]=='/'){
           Ajuste(cantidad);
           // Spreads the row's symbols evenly, leaving one gap after the last. With 3 symbols and
           // a 470 px panel, num is 470/4 = 117, so the symbols land at cordx 155, 272 and 389.
           num=anchoPanel/(cantidad+1);
           boolean cont=true;
       for(;w<q;w++){
       cordx+=num;
    
          if(cont){
           xlin+=20;
           PintaLinea(g);
           cont=false;
        }
       else PintaLinea(g);

        // Uppercase A–Z symbols are non-terminals, drawn as boxes; any other character is a
        // terminal, drawn as a circle.
        if(r[w]>='A'&& r[w]<='Z')           
        PintaNoterminal(g,r[w]);
        else       
        PintaTerminal(g,r[w]);

        PintaLinea(g);
        xlin=cordx+20;
         }/**ciclo for**/
        PintaLineaFinal(g); 
        Arcos90(g);
        Arcos180(g);
        // Skipping past the '/' makes the next alternative start at its first symbol; the cursor
        // then drops one box height plus 10 px.
        w=q+1;
        cordy+=10+tamaño;
        cordx=38;
        cantidad=0;
        xlin=75;
        }
        else
         cantidad++;
    }//ciclo for
    
   // The text after the last '/' (or the whole rule if it has no '/') has no closing '/', so it is
   // drawn here after the scan.
   Ajuste(cantidad);
   num=anchoPanel/(cantidad+1);                   //anchopanel de una columna
   boolean cont=true;
   for(;w<q;w++){
   cordx+=num;
    
   if(cont){ 

   xlin+=20;
   PintaLinea(g);
   cont=false;
   }

   else PintaLinea(g);

    if(r[w]>='A'&& r[w]<='Z')           
   PintaNoterminal(g,r[w]);
   else       
   PintaTerminal(g,r[w]);
  xlin=cordx+20;

   }/***************for********************_*/

    PintaLineasHori(g);
    cordy+=30+tamaño;
    // ylin marks where the next rule starts, so PintaLineasHori can tell a one-row rule from one
    // with several rows.
    ylin=cordy;
    cordx=38;       
    cantidad=0;
    xlin=75;

}//ciclo principal
       
// Resets the cursor so that a repaint draws in the same place rather than further down.
cordx=38;
cordy=50;
xlin=75;
ylin=50;
}//fin Pinta

private void PintaNoterminal(Graphics g,char nom){
     g.drawRect(cordx-20, cordy, tamaño, tamaño);
     g.drawString(nom+"", cordx-7, cordy+27);
       
}

private void PintaLinea(Graphics g){
    g.drawLine(xlin,cordy+20,cordx-20,cordy+20);
}

private void PintaTerminal(Graphics g,char nom){
    g.drawOval(cordx-20,cordy, tamaño, tamaño);
    g.drawString(nom+"", cordx-7,cordy+27);

}

private void PintaNomDiagrama(Graphics g,char nom){
   g.drawString(nom+"", cordx-12,cordy+25);
   g.drawLine(cordx+15, cordy+20, limizquierdo+20, cordy+20);
}

private void PintaLineaFinal(Graphics g){
   g.drawLine(xlin,cordy+20,limderecho-20, cordy+20);

}

private void PintaLineasHori(Graphics g){
   // Only when this rule took more than one row do vertical lines join the left and right edges of
   // its rows.
   if(ylin!=cordy){
   g.drawLine(limizquierdo,ylin+20,limizquierdo,cordy);
   g.drawLine(limderecho,ylin+40,limderecho,cordy+20);
   }

   g.drawLine(xlin,cordy+20,limderecho+15,cordy+20);
   Flecha(g);
}

private void Arcos90(Graphics g){
    g.drawArc(limderecho-40, cordy+20, 40+0, 40, 0, 90);
}

private void Arcos180(Graphics g){
    g.drawArc(limizquierdo, cordy+20+10, 40, 40, 180, 90);
}

private void Flecha(Graphics g){
    g.drawLine(limderecho+15, cordy+20-4, limderecho+15, cordy+20+3);
    g.drawLine(limderecho+15, cordy+20-4, limderecho+15+4, cordy+20);
    g.drawLine(limderecho+15+4, cordy+20, limderecho+15, cordy+20+3);
}

/**
 * Sets the panel to 470 px plus 75 px for each symbol over 5 of the largest count seen so far; it
 * never shrinks, so later rows keep the width.
 */
private void Ajuste(int can){
   if(can>mayor){
   int res=can-5;
   mayor=can;
   anchoPanel=470+res*75;
   limderecho=anchoPanel;
    }
}//fin Ajuste
  
}
