/*
 * A white canvas that prints a grammar's rules as text, one rule per line. With tipo 1 it prints
 * the arrow form from composicionegram; with any other tipo it prints the Backus form from
 * composicionbackus.
 */
package grammar;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.util.Vector;

public class DibujaGramatica extends Canvas {
            
    Gramatica gram=null;   //obj gramatica
    Vector aux=null;
    Vector aux1=null;
    int tipo=0; 
        
    protected DibujaGramatica(Gramatica gra,int t){  
      tipo=t;   //tipo=1 egdf y otro valor bcg
      gram=gra; 
      // paint reads the characters from these copies of both rule lists, taken when the canvas is
      // built.
      aux=(Vector)gram.composicionegram.clone();
      aux1=(Vector)gram.composicionbackus.clone();
      setSize(700,800);         
      setBackground(Color.WHITE);
    }//CONSTRUCTOR
    
    @Override
    public void paint(Graphics g){ 
        
    	// Each character is drawn on its own, 20 px apart from x=80, and rows are 30 px apart from
    	// y=100. For example, the third character of the second rule lands at (120,130).
    	int x=80;
        int y=100;
        int may=0;
        
        if(tipo==1){
            g.setFont(new Font("Arial",Font.BOLD,20));
        for(int i=0;i<gram.composicionegram.size();i++){
            char []r=(char[])aux.elementAt(i); //toma las composiciones
            if(may<r.length)
                may=r.length;  //toma la mayor cadena
            for(int j=0;j<r.length;j++){
                g.drawString(r[j]+"",x,y);//DIBUJANDO EGDF
                x+=20;
            }
            x=80; //inicializando x
            y+=30;
            }
        }
        
        else{  //bcg
        	g.setFont(new Font("Arial",Font.BOLD,20));
        for(int i=0;i<gram.composicionbackus.size();i++){
            char []r=(char[])aux1.elementAt(i);
            if(may<r.length)
                may=r.length;//mayor cadena en bcg
            for(int j=0;j<r.length;j++){
                g.drawString(r[j]+"",x,y);
                x+=20;
           }
        x=80;
        y+=30;
        }
      }            
    } 
}
