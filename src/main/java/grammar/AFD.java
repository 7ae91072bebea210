/*
 * Turns an automaton given as lists of Estado and Arco objects, where a state may have several
 * arcs on one symbol, into a deterministic one by the subset construction, then prunes the result
 * and lays it out for drawing. The constructor runs every step in a fixed order. First it collects
 * the symbols. It then fills estados with all 2^m subsets of the m input states (slot 0 is the
 * empty set, then subsets by size) and records which slots hold a final state and which one is the
 * start singleton. llenarAFD computes each subset's target set per symbol, cambiaNombreEstados
 * turns those sets into slot names, and generarAFD builds the Estados and Transiciones lists that
 * callers read after pruning, renaming, curving and positioning.
 */
package grammar;

import java.util.Vector;

public class AFD {

    /**
     * Distinct symbol strings found on the input arcs, in first-seen order; a symbol's index here
     * is its column in contenido and fixes the order in which symbols are added to generated arcs.
     */
    Vector alfabeto;
    /**
     * One Vector per subset of the input states, 2^m slots filled in conta order; slot 0 holds
     * only -1 for the empty set. After cambiaNombreEstados each slot holds just its own name, "q"
     * plus the slot index.
     */
    Vector[] estados;
    /**
     * Transition table indexed [slot][symbol]: it first holds the target ids reached from that
     * subset, or -1 when there are none, and after cambiaNombreEstados the name of the slot
     * holding the same set.
     */
    Vector[][] contenido;
    /**
     * The input arcs, held by reference; llenarAFD reads their source, target and symbols.
     */
    Vector trans;
    /**
     * Input state ids in the order of edos.
     */
    Vector idEstados;
    /**
     * Ids of the input states marked fin.
     */
    Vector edosFin;
    /**
     * Id of the input start state; it stays 0 when no state is marked inicio.
     */
    int edoIni;
    /**
     * Next free slot in estados; Estatico and Ciclo1 to Ciclo8 write at conta and advance it, so
     * the order of those calls fixes every slot number.
     */
    int conta;
    /**
     * Slot indexes whose subset contains at least one final id; generarAFD marks the matching
     * output states fin.
     */
    Vector posEdosFin;
    /**
     * Slot index of the start singleton; -1 means no slot held edoIni, and then no output state
     * gets inicio.
     */
    int posEdoIni = -1;
    /**
     * Result lists: Estado objects whose idNodo is the slot index they came from, and merged Arco
     * objects between those ids.
     */
    Vector Estados, Transiciones;

    /**
     * Reads edos and arcos only inside this call and llenarAFD; afterwards the result is in
     * Estados and Transiciones, already named and positioned.
     */
    public AFD (Vector edos, Vector arcos) {
        
        int ind;
       
        trans = arcos;
        conta = 0;
        alfabeto = new Vector();
        edosFin = new Vector();
        posEdosFin = new Vector();
        idEstados = new Vector();
        
        // Collects each symbol once: noExiste scans alfabeto, so a symbol seen on several arcs, or
        // twice on one arc, is added only at its first sighting. Arcs carrying {"x","y"} and {"y"}
        // give the alphabet [x, y].
        for (ind = 0; ind < arcos.size(); ind++) {
            Arco arc = (Arco)arcos.get(ind);
            for (int cont = 0; cont < arc.valores.size(); cont++) {
                Valor val = (Valor)arc.valores.get(cont);
                if (noExiste(val.val) == true) {
                    alfabeto.add(val.val);
                }
            }
        }
        
        // idEstados keeps the order of edos. Every subset lists its ids in this order.
        for (ind = 0; ind < edos.size(); ind++) {
            Estado edo = (Estado)edos.get(ind);
            
            idEstados.add(edo.idNodo);
            
            if (edo.fin == true) {
                edosFin.add(edo.idNodo);
            }
            
            // If several states are marked inicio, the last one in edos wins.
            if (edo.inicio == true) {
                this.edoIni = edo.idNodo;
            }
        }

        // m input states give q = 2^m slots, exactly the number of subsets; for m = 3 that is 8
        // slots: the empty set, 3 singletons, 3 pairs and 1 triple.
        int m = edos.size();
        int q = (int)Math.pow(2.0, m);
        int r = 0;
        estados = new Vector[q];
        
        // según el número de estados se determina que ciclos se iran a ejecutar
        switch (m) {
            // For m from 0 to 9, r ends equal to m; any other count falls to default and leaves r
            // at 0, so only Estatico runs below.
            case 0:
                r = 0;
                break;
            case 1:
                r = 1;
                break;
            case 2:
                r = 2;
                break;
            case 3:
                r = 3;
                break;
            case 4:
                r = 4;
                break;
            case 5:
                r = 5;
                break;
            case 6:
                r = 6;
                break;
            case 7:
                r = 7;
                break;
            case 8:
                r = 8;
                break;
            case 9:
                r = 9;
                break;
                
            default:
                break;
        }

        // Each step appends after the previous one through conta, so the steps must run in
        // increasing subset size, and Ciclok runs only when subsets of size k exist. With m = 4,
        // slot 0 is empty, slots 1 to 4 are singletons, 5 to 10 pairs, 11 to 14 triples and 15 the
        // full set.
        if (r >= 0) { Estatico(); }
        if (r >= 1) { Ciclo1();  }
        if (r >= 2) { Ciclo2();  }
        if (r >= 3) { Ciclo3();  }
        if (r >= 4) { Ciclo4();  }
        if (r >= 5) { Ciclo5();  }
        if (r >= 6) { Ciclo6();  }
        if (r >= 7) { Ciclo7();  }
        if (r >= 8) { Ciclo8();  }
        // Ciclo9 writes one fixed nine-member subset, so it runs only when m is exactly 9.
        if (r == 9) { Ciclo9();  }

        
        // These three share estados and contenido and must run in this order: llenarAFD needs the
        // id subsets, cambiaNombreEstados needs both the id cells and the slots before they are
        // renamed, and generarAFD reads only names.
        llenarAFD();
        cambiaNombreEstados();
        generarAFD();
        
        int numEdIni = 0;
        int numEdFin = 0;

        // With a start state, one pass already removes every unreached state; without one,
        // removing a state can leave another with no incoming arc, so passes repeat until a pass
        // leaves the size unchanged.
        while (true) { // depurar el AFD
            numEdIni = Estados.size();
            depurarAFDFinal();
            numEdFin = Estados.size();
            if (numEdIni == numEdFin) {
                break;
            }
        }
        
        // Pruning leaves gaps in the slot numbers, so names are reset to q0, q1, ... by list
        // position.
        fijaNombres(); // asignar los nombres a los estados del AFD
        // defineCurvas needs the merged and pruned arcs, and asignaPosicionesFinales needs the
        // final state count, so both come after pruning.
        defineCurvas(); // configurar los arcos para que tenga curvas en la general
        asignaPosicionesFinales();
         
    }

    /**
     * For each subset slot and symbol, collects the union of the targets of every arc that leaves
     * any member of the subset and carries that symbol. Targets appear in the order arcs and
     * members are scanned, not in idEstados order, which is why cambiaNombreEstados compares sets
     * without regard to order.
     */
    public void llenarAFD() {

        // One column per symbol; each call rebuilds the table from scratch.
        contenido = new Vector[estados.length][alfabeto.size()];
        int x,y,z,w,ind;

        for (w = 0 ; w < estados.length; w++) {
            for (x = 0; x < alfabeto.size(); x++) {
                contenido[w][x] = new Vector();
                // cnt counts the targets added to this cell; zero means the subset has no move on
                // this symbol.
                int cnt = 0;
                for (y = 0; y < trans.size(); y++) {
                    Arco arc = (Arco)trans.get(y);
                        for (z = 0; z < estados[w].size(); z++) {
                            int nodo = ((Integer)estados[w].get(z)).intValue();
                            // Slot 0 holds only -1, so it matches an arc only if some arc leaves
                            // id -1; otherwise every cell of slot 0 becomes -1, and the empty set
                            // loops to itself.
                            if ((arc.idNodoSal == nodo)) {
                                    for (ind = 0; ind < arc.valores.size(); ind++) {
                                        Valor val = (Valor)arc.valores.get(ind);
                                        String valAlfa = (String)alfabeto.get(x);
                                        if (valAlfa.equals(val.val) == true) {
                                            // A target already reached through another member or
                                            // arc is not added again, so each cell lists distinct
                                            // ids. Members 1 and 2 that both have arcs to 3 on "a"
                                            // give [3], not [3, 3].
                                            boolean existe = false;
                                            for (int ind2 = 0; ind2 < contenido[w][x].size(); ind2++) {
                                                int id = Integer.parseInt(contenido[w][x].get(ind2).toString());
                                                if (id == arc.idNodoEnt) {
                                                    existe = true;
                                                    break;
                                                }
                                            }

                                            if (existe == false) {
                                                contenido[w][x].add(arc.idNodoEnt);
                                                cnt++;
                                                // Leaves only the loop over this arc's symbols once
                                                // its target is added; the scan goes on with the
                                                // next member and the next arc.
                                                break;
                                            }
                                        }
                                    }
                                
                            }
                        }
                }
                // The -1 marker makes an empty cell equal to slot 0, so cambiaNombreEstados names
                // it q0.
                if (cnt == 0) {
                    contenido[w][x].add(-1);
                }
            }
        }

    }
    
    /**
     * Replaces each table cell, a set of ids, by the name of the slot holding the same set, then
     * replaces every slot by its own name. For example, the cell [3, 1] matches the slot [1, 3] at
     * index 7 and becomes ["q7"], and a cell [-1] becomes ["q0"].
     */
    public void cambiaNombreEstados() {

        String[] nombres = new String[estados.length];
        int x,y;
        for (x = 0; x < nombres.length; x++) {
            nombres[x] = "q"+x;
        }
        
        for (x = 0; x < contenido.length; x++) {
            for ( y = 0; y < contenido[x].length; y++) {
                Vector elemXY = contenido[x][y];
                
                for (int edo = 0; edo < estados.length; edo++) {
                     Vector state = estados[edo];
                     // Sets of different sizes cannot be equal, so only slots of the cell's size
                     // are compared element by element.
                     if (elemXY.size() == state.size()) {
                        int cuentaIguales = 0;
                        int ind1,ind2;
                        ind1 = 0;
                        // cuentaIguales counts the cell elements found in the slot. Both lists
                        // hold distinct ids, so reaching the cell size means the two sets are
                        // equal, whatever their order.
                        while (ind1 < elemXY.size()) {
                            int numElem = Integer.parseInt(elemXY.get(ind1).toString());
                            ind2 = 0;
                            while (ind2 < state.size()) {
                                int numState = Integer.parseInt(state.get(ind2).toString());
                                if (numElem == numState) {
                                    cuentaIguales++;
                                    if (cuentaIguales == elemXY.size()) {
                                        break;
                                    } else {
                                        ind2++;
                                    }
                                } else {
                                    ind2++;
                                }
                            }
                            
                            if (cuentaIguales == elemXY.size()) {
                                break;
                            } else {
                                ind1++;
                            }
                        }
                        
                        // The first equal slot is used. A cell whose ids match no slot keeps its
                        // ids.
                        if (cuentaIguales == elemXY.size()) {
                            elemXY.clear();
                            elemXY.add(nombres[edo]);
                            break;
                        }
                     }
                }
            }
        }
        
        // Slots are renamed only after every cell is matched, because the matching above parses
        // slot elements with Integer.parseInt, which throws on names like "q3".
        for (x = 0; x < estados.length; x++) {
            Vector edo = estados[x];
            edo.clear();
            edo.add(nombres[x]);
        }
        
    }
    
    /**
     * Builds one output Estado per slot, with idNodo equal to the slot index, and one Arco per
     * distinct pair of source and target, carrying every symbol that leads from one to the other.
     */
    public void generarAFD() {
        
        Estados = new Vector();
        Transiciones = new Vector();
        
        for (int x = 0; x < estados.length; x++) {
            String nom = estados[x].get(0).toString();
            Estado edo = new Estado();
            // The start singleton found by Ciclo1 becomes the only start state.
            if (x == posEdoIni) {
                edo.inicio = true;
            }
            for (int y = 0; y < posEdosFin.size(); y++) {
                // The slot index is read back from the name by dropping the leading "q", so "q12"
                // gives 12, and is looked up in posEdosFin.
                if (Integer.parseInt(posEdosFin.get(y).toString()) == Integer.parseInt(nom.substring(1))) {
                    edo.fin = true;
                    break;
                }
            }
            edo.nombre = nom;
            edo.idNodo = x;
            Estados.add(edo);
        }
        
        for (int x = 0; x < contenido.length; x++) {
            for (int y = 0; y < contenido[x].length; y++) {
                // After cambiaNombreEstados each matched cell holds one name, so element 0 is the
                // whole target.
                String nom = contenido[x][y].get(0).toString();
                int z;
                Arco arc = new Arco();
                arc.idNodoSal = x;
                
                // Linear search by name. Estados is filled in slot order, so z stops at the index
                // that equals the target's idNodo; a name not found leaves z at Estados.size().
                for (z = 0; z < Estados.size(); z++) {
                    Estado edo = (Estado)Estados.get(z);
                    if (edo.nombre.equals(nom)) {
                        break;
                    }
                }
                
                arc.idNodoEnt = z;
                
                // A self-loop gets MISMO here. defineCurvas leaves it alone because arcs with the
                // same ends are merged below, so no second arc with these ends exists.
                if (arc.idNodoSal == arc.idNodoEnt) {
                    arc.opcionCurva = arc.MISMO;
                }
                
                // A second symbol between the same pair is appended to the existing arc's valores
                // instead of creating a parallel arc. If slot 2 reaches q5 on "a" and on "b", the
                // result is one arc 2 to 5 with a and b, in alphabet order.
                boolean arcoExiste = false;
                Arco arco = null;
                for (z = 0; z < Transiciones.size(); z++) {
                    arco = (Arco)Transiciones.get(z);
                    if ((arco.idNodoEnt == arc.idNodoEnt) && (arco.idNodoSal == arc.idNodoSal)) {
                        arcoExiste = true;
                        break;
                    }
                }
                
                if (arcoExiste == true) {
                    Valor value = new Valor();
                    value.val = alfabeto.get(y).toString();
                    arco.valores.add(value);
                } else {
                    Valor value = new Valor();
                    value.val = alfabeto.get(y).toString();
                    arc.valores.add(value);
                    Transiciones.add(arc);
                }
                
            }
        }
        
    }
    
    /**
     * One pass removes each non-start state that has no incoming arc from a different state
     * reached from the start state (from any state when there is none), together with its
     * outgoing arcs. A state reached only by its own loop is removed.
     */
    public void depurarAFDFinal() {
        
        // Estados que se alcanzan desde el estado inicial; sin estado inicial no se usan
        Vector alcanzados = new Vector();
        // Seeds the search with the start state, if there is one.
        for (int ind1 = 0; ind1 < Estados.size(); ind1++) {
            Estado edo = (Estado)Estados.get(ind1);
            if (edo.inicio == true) {
                alcanzados.add(edo.idNodo);
            }
        }
        // alcanzados grows while it is scanned and the loop bound is read again on each step, so
        // this visits every state reachable from the start, breadth first; the contains check
        // keeps each id once.
        for (int ind1 = 0; ind1 < alcanzados.size(); ind1++) {
            for (int ind2 = 0; ind2 < Transiciones.size(); ind2++) {
                Arco arc = (Arco)Transiciones.get(ind2);
                // alcanzados holds boxed ints, so equals compares ids by value, not by reference.
                if (alcanzados.get(ind1).equals(arc.idNodoSal) && !alcanzados.contains(arc.idNodoEnt)) {
                    alcanzados.add(arc.idNodoEnt);
                }
            }
        }
        
        for (int ind1 = 0; ind1 < Estados.size(); ind1++) {
            Estado edo = (Estado)Estados.get(ind1);
            // The start state is always kept, even without incoming arcs or with no arcs at all.
            boolean borrarEdo = (edo.inicio == false);
            for (int ind2 = 0; ind2 < Transiciones.size(); ind2++) {
                Arco arc = (Arco)Transiciones.get(ind2);
                // Because && binds tighter than ||, this reads as (an incoming arc from another
                // reached state) or (the start state). With no start state alcanzados is empty,
                // and any incoming arc from a different state keeps the state.
                if ((arc.idNodoEnt == edo.idNodo) && (arc.idNodoSal != edo.idNodo) && (alcanzados.isEmpty() || alcanzados.contains(arc.idNodoSal)) || ((edo.inicio == true))) {
                    borrarEdo = false;
                    break;
                }
            }
                        
            if (borrarEdo == true) {
                // Removing an element shifts later ones down, so the index steps back to look
                // again at the same position; the same holds for the state list below.
                for (int ind2 = 0; ind2 < Transiciones.size(); ind2++) {
                    Arco arc = (Arco)Transiciones.get(ind2);
                    if (arc.idNodoSal == edo.idNodo) {
                        Transiciones.remove(arc);
                        ind2--;
                    }
                }
                
                // Any arc that still enters this state comes from a state that is not reached, and
                // with a start state those states are removed in this same pass, together with
                // their outgoing arcs.
                Estados.remove(edo);
                ind1--;
            }
            
        } // end for
        
    }
    
    /**
     * Each pair of opposite arcs is visited twice, once from each side, and the second visit
     * overrides the first. For arcs at positions i < j, the earlier arc ends with CURVA_1 and the
     * later one with CURVA_2, and both are marked curved.
     */
    public void defineCurvas() {
        for (int x = 0; x < Transiciones.size(); x++) {
            Arco arc1 = (Arco)Transiciones.get(x);
            for (int y = 0; y < Transiciones.size(); y++) {
                if (x != y) {
                    Arco arc2 = (Arco)Transiciones.get(y);
                    if ((arc1.idNodoEnt == arc2.idNodoSal) && (arc1.idNodoSal == arc2.idNodoEnt)) {
                        arc2.curva = true;
                        arc2.opcionCurva = arc2.CURVA_1;
                        arc1.curva = true;
                        arc1.opcionCurva = arc1.CURVA_2;
                    }
                }
            }
        }
    }
    
    /**
     * Places the states on fixed coordinates chosen by state count, for 2 to 9 states. List
     * positions 1 onward are set along the top and sides and position 0 is set last, at the bottom
     * or on the right. Any other count leaves every coordinate at 0.
     */
    public void asignaPosicionesFinales() {
        
        int[] posicionesX = new int[Estados.size()];
        int[] posicionesY = new int[Estados.size()];
        
        // With 3 states, for example, position 1 goes to (200, 100), position 2 to (600, 100) and
        // position 0 to (400, 400).
        if (Estados.size() == 2) {
            posicionesX[1] = 200;
            posicionesY[1] = 250;
            posicionesX[0] = 600;
            posicionesY[0] = 250;
        } else if (Estados.size() == 3) {
            posicionesX[1] = 200;
            posicionesY[1] = 100;
            posicionesX[2] = 600;
            posicionesY[2] = 100;
            posicionesX[0] = 400;
            posicionesY[0] = 400;
        } else if (Estados.size() == 4) {
            posicionesX[1] = 200;
            posicionesY[1] = 250;
            posicionesX[2] = 400;
            posicionesY[2] = 100;
            posicionesX[3] = 400;
            posicionesY[3] = 400;
            posicionesX[0] = 600;
            posicionesY[0] = 250;
        } else if (Estados.size() == 5) {
            posicionesX[1] = 200;
            posicionesY[1] = 200;
            posicionesX[2] = 400;
            posicionesY[2] = 100;
            posicionesX[3] = 600;
            posicionesY[3] = 200;
            posicionesX[4] = 300;
            posicionesY[4] = 400;
            posicionesX[0] = 500;
            posicionesY[0] = 400;
        } else if (Estados.size() == 6) {
            posicionesX[1] = 200;
            posicionesY[1] = 250;
            posicionesX[2] = 300;
            posicionesY[2] = 100;
            posicionesX[3] = 500;
            posicionesY[3] = 100;
            posicionesX[4] = 600;
            posicionesY[4] = 250;
            posicionesX[5] = 300;
            posicionesY[5] = 400;
            posicionesX[0] = 500;
            posicionesY[0] = 400;
        } else if (Estados.size() == 7) {
            posicionesX[1] = 200;
            posicionesY[1] = 150;
            posicionesX[2] = 400;
            posicionesY[2] = 100;
            posicionesX[3] = 600;
            posicionesY[3] = 150;
            posicionesX[4] = 200;
            posicionesY[4] = 300;
            posicionesX[5] = 600;
            posicionesY[5] = 300;
            posicionesX[6] = 300;
            posicionesY[6] = 400;
            posicionesX[0] = 500;
            posicionesY[0] = 400;
        } else if (Estados.size() == 8) {
            posicionesX[1] = 200;
            posicionesY[1] = 150;
            posicionesX[2] = 300;
            posicionesY[2] = 50;
            posicionesX[3] = 500;
            posicionesY[3] = 50;
            posicionesX[4] = 600;
            posicionesY[4] = 150;
            posicionesX[5] = 200;
            posicionesY[5] = 300;
            posicionesX[6] = 600;
            posicionesY[6] = 300;
            posicionesX[7] = 300;
            posicionesY[7] = 400;
            posicionesX[0] = 500;
            posicionesY[0] = 400;
        } else if (Estados.size() == 9) {
            posicionesX[1] = 100;
            posicionesY[1] = 200;
            posicionesX[2] = 200;
            posicionesY[2] = 100;
            posicionesX[3] = 400;
            posicionesY[3] = 50;
            posicionesX[4] = 600;
            posicionesY[4] = 100;
            posicionesX[5] = 700;
            posicionesY[5] = 200;
            posicionesX[6] = 100;
            posicionesY[6] = 350;
            posicionesX[7] = 700;
            posicionesY[7] = 350;
            posicionesX[8] = 300;
            posicionesY[8] = 450;
            posicionesX[0] = 500;
            posicionesY[0] = 450;
        }
        
        // Coordinates follow list order, the same order fijaNombres numbered, so q0 gets the
        // coordinates of entry 0.
        for (int ind1 = 0; ind1 < Estados.size(); ind1++) {
            Estado edo = (Estado)Estados.get(ind1);
            edo.posx = posicionesX[ind1];
            edo.posy = posicionesY[ind1];
        }
        
    }
    
    /**
     * Only nombre changes; idNodo keeps the slot index that the arcs in Transiciones refer to, so
     * the arcs stay correct.
     */
    public void fijaNombres() {
        for (int ind = 0; ind < Estados.size(); ind++) {
            Estado edo = (Estado)Estados.get(ind);
            edo.nombre = "q"+ind;
        }
    }
    
    /**
     * Returns true when valor is not yet in alfabeto. The comparison uses string equality, so
     * symbols that differ only in case count as distinct.
     */
    public boolean noExiste(String valor) {
        
        boolean retorno = true;
        
        for (int ind = 0; ind < alfabeto.size(); ind++) {
            if (alfabeto.get(ind).toString().equals(valor) == true) {
                retorno = false;
                break;
            }
        }
        
        return retorno;
    }

    /**
     * Slot 0 is the empty subset, marked by the single id -1; llenarAFD writes -1 into cells with
     * no target, so those cells match this slot.
     */
    public void Estatico() {
        
        estados[conta] = new Vector();
        estados[conta].add(-1);
        conta++;
    }

    /**
     * Fills one singleton per state, in idEstados order. Because singletons come first, posEdoIni is
     * set here whenever edoIni is among the states.
     */
    public void Ciclo1() {
        for (int z = 0; z < idEstados.size(); z++) {
            
            estados[conta] = new Vector();
            estados[conta].add(idEstados.get(z));
            
            for (int fi = 0; fi < edosFin.size(); fi++) {
                // The casts unbox both ids, so int values are compared rather than Integer
                // references; the break keeps each slot in posEdosFin once.
                if ((int) idEstados.get(z) == (int) edosFin.get(fi)) {
                    posEdosFin.add(conta);
                    break;
                }
            }
            
            // -1 means unset; once a slot is recorded, the check is skipped.
            if (posEdoIni == -1) {
               if ((int)idEstados.get(z) == edoIni) {
                   posEdoIni = conta;
               }
            }

            conta = conta + 1;
        }
    }

    /**
     * Fills every pair y < z in idEstados order. With 4 states that is 6 pairs, in slots 5 to 10.
     */
    public void Ciclo2() {
        int y, z;
        for (y = 0; y < idEstados.size() - 1; y++) {
            for (z = y + 1; z < idEstados.size(); z++) {
                estados[conta] = new Vector();
                estados[conta].add(idEstados.get(y));
                estados[conta].add(idEstados.get(z));
                // The break after the first hit records the slot once even when both members are
                // final; two final ids 1 and 2 give a single entry for the pair [1, 2].
                for (int fi = 0; fi < edosFin.size(); fi++) {
                    if ((int) idEstados.get(y) == (int) edosFin.get(fi)) {
                        posEdosFin.add(conta);
                        break;
                    } else if ((int) idEstados.get(z) == (int) edosFin.get(fi)) {
                        posEdosFin.add(conta);
                        break;
                    }
                }
                
                // Ciclo1 always runs before this method, so if edoIni is an input id the start
                // slot is already set, and this branch never changes posEdoIni.
                if (posEdoIni == -1) {
                    if ((int)idEstados.get(y) == edoIni) {
                        posEdoIni = conta;
                    } else if ((int)idEstados.get(z) == edoIni) {
                        posEdoIni = conta;
                    }
                }

                conta = conta + 1;
            }
        }

    }

    /**
     * Fills every triple x < y < z in idEstados order and marks it final when any member is final;
     * with 5 states that is 10 triples.
     */
    public void Ciclo3() {
        int x, y, z;
        // The bounds leave room for the later indexes: x stops two short of the end and y one
        // short, so with 3 states the only triple is [0, 1, 2].
        for (x = 0; x < idEstados.size() - 2; x++) {
            for (y = x + 1; y < idEstados.size() - 1; y++) {
                for (z = y + 1; z < idEstados.size(); z++) {
                    estados[conta] = new Vector();
                    estados[conta].add(idEstados.get(x));
                    estados[conta].add(idEstados.get(y));
                    estados[conta].add(idEstados.get(z));
                    for (int fi = 0; fi < edosFin.size(); fi++) {
                        if ((int) idEstados.get(x) == (int)edosFin.get(fi)) {
                            posEdosFin.add(conta);
                            break;
                        } else if ((int)idEstados.get(y) == (int)edosFin.get(fi)) {
                            posEdosFin.add(conta);
                            break;
                        } else if ((int)idEstados.get(z) == (int) edosFin.get(fi)) {
                            posEdosFin.add(conta);
                            break;
                        }
                    }
                    
                    // Like the pair case, this can assign only when edoIni is an input id, and
                    // then Ciclo1 has already set the start slot.
                    if (posEdoIni == -1) {
                        if ((int)idEstados.get(x) == edoIni) {
                            posEdoIni = conta;
                        } else if ((int)idEstados.get(y) == edoIni) {
                            posEdoIni = conta;
                        } else if ((int)idEstados.get(z) == edoIni) {
                            posEdoIni = conta;
                        }
                    }

                    conta = conta + 1;
                }
            }
        }
    }

    /**
     * Fills every subset of four ids w < x < y < z in idEstados order, marking it final when any
     * member is final; with 6 states that is 15 subsets.
     */
    public void Ciclo4() {
        int w, x, y, z;
        for (w = 0; w < idEstados.size() - 3; w++) {
            for (x = w + 1; x < idEstados.size() - 2; x++) {
                for (y = x + 1; y < idEstados.size() - 1; y++) {
                    for (z = y + 1; z < idEstados.size(); z++) {
                        estados[conta] = new Vector();
                        estados[conta].add(idEstados.get(w));
                        estados[conta].add(idEstados.get(x));
                        estados[conta].add(idEstados.get(y));
                        estados[conta].add(idEstados.get(z));
                        // The loop over fi stops at the first final id found among the members, so
                        // a subset with several final members is recorded once.
                        for (int fi = 0; fi < edosFin.size(); fi++) {
                            if ((int)idEstados.get(w) == (int)edosFin.get(fi)) {
                                posEdosFin.add(conta);
                                break;
                            } else if ((int)idEstados.get(x) == (int)edosFin.get(fi)) {
                                posEdosFin.add(conta);
                                break;
                            } else if ((int)idEstados.get(y) == (int)edosFin.get(fi)) {
                                posEdosFin.add(conta);
                                break;
                            } else if ((int)idEstados.get(z) == (int)edosFin.get(fi)) {
                                posEdosFin.add(conta);
                                break;
                            }
                        }
                        
                        if (posEdoIni == -1) {
                            if ((int)idEstados.get(w) == edoIni) {
                                posEdoIni = conta;
                            } else if ((int)idEstados.get(x) == edoIni) {
                                posEdoIni = conta;
                            } else if ((int)idEstados.get(y) == edoIni) {
                                posEdoIni = conta;
                            } else if ((int)idEstados.get(z) == edoIni) {
                                posEdoIni = conta;
                            }
                        }

                        conta = conta + 1;
                    }
                }
            }
        }
    }

    /**
     * Fills every five-member subset in idEstados order, marking it final when any member is
     * final; with 7 states that is 21 subsets.
     */
    public void Ciclo5() {
        int v, w, x, y, z;
        for (v = 0; v < idEstados.size() - 4; v++) {
            for (w = v + 1; w < idEstados.size() - 3; w++) {
                for (x = w + 1; x < idEstados.size() - 2; x++) {
                    for (y = x + 1; y < idEstados.size() - 1; y++) {
                        for (z = y + 1; z < idEstados.size(); z++) {
                            estados[conta] = new Vector();
                            estados[conta].add(idEstados.get(v));
                            estados[conta].add(idEstados.get(w));
                            estados[conta].add(idEstados.get(x));
                            estados[conta].add(idEstados.get(y));
                            estados[conta].add(idEstados.get(z));
                            for (int fi = 0; fi < edosFin.size(); fi++) {
                                if ((int)idEstados.get(v) == (int)edosFin.get(fi)) {
                                    posEdosFin.add(conta);
                                    break;
                                } else if ((int)idEstados.get(w) == (int)edosFin.get(fi)) {
                                    posEdosFin.add(conta);
                                    break;
                                } else if ((int)idEstados.get(x) == (int)edosFin.get(fi)) {
                                    posEdosFin.add(conta);
                                    break;
                                } else if ((int)idEstados.get(y) == (int)edosFin.get(fi)) {
                                    posEdosFin.add(conta);
                                    break;
                                } else if ((int)idEstados.get(z) == (int)edosFin.get(fi)) {
                                    posEdosFin.add(conta);
                                    break;
                                }
                            }
                            
                            // The start slot comes from Ciclo1, so none of these branches changes
                            // posEdoIni.
                            if (posEdoIni == -1) {
                                if ((int)idEstados.get(v) == edoIni) {
                                    posEdoIni = conta;
                                } else if ((int)idEstados.get(w) == edoIni) {
                                    posEdoIni = conta;
                                } else if ((int)idEstados.get(x) == edoIni) {
                                    posEdoIni = conta;
                                } else if ((int)idEstados.get(y) == edoIni) {
                                    posEdoIni = conta;
                                } else if ((int)idEstados.get(z) == edoIni) {
                                    posEdoIni = conta;
                                }
                            }

                            conta = conta + 1;
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills every six-member subset in idEstados order, marking it final when any member is final;
     * with 8 states that is 28 subsets.
     */
    public void Ciclo6() {
        int u, v, w, x, y, z;
        for (u = 0; u < idEstados.size() - 5; u++) {
            for (v = u + 1; v < idEstados.size() - 4; v++) {
                for (w = v + 1; w < idEstados.size() - 3; w++) {
                    for (x = w + 1; x < idEstados.size() - 2; x++) {
                        for (y = x + 1; y < idEstados.size() - 1; y++) {
                            for (z = y + 1; z < idEstados.size(); z++) {
                                estados[conta] = new Vector();
                                estados[conta].add(idEstados.get(u));
                                estados[conta].add(idEstados.get(v));
                                estados[conta].add(idEstados.get(w));
                                estados[conta].add(idEstados.get(x));
                                estados[conta].add(idEstados.get(y));
                                estados[conta].add(idEstados.get(z));
                                // Each final id is tested against the members in order, and the
                                // first match records the slot and stops the loop.
                                for (int fi = 0; fi < edosFin.size(); fi++) {
                                    if ((int)idEstados.get(u) == (int)edosFin.get(fi)) {
                                        posEdosFin.add(conta);
                                        break;
                                    } else if ((int)idEstados.get(v) == (int)edosFin.get(fi)) {
                                        posEdosFin.add(conta);
                                        break;
                                    } else if ((int)idEstados.get(w) == (int)edosFin.get(fi)) {
                                        posEdosFin.add(conta);
                                        break;
                                    } else if ((int)idEstados.get(x) == (int)edosFin.get(fi)) {
                                        posEdosFin.add(conta);
                                        break;
                                    } else if ((int)idEstados.get(y) == (int)edosFin.get(fi)) {
                                        posEdosFin.add(conta);
                                        break;
                                    } else if ((int)idEstados.get(z) == (int)edosFin.get(fi)) {
                                        posEdosFin.add(conta);
                                        break;
                                    }
                                }
                                
                                if (posEdoIni == -1) {
                                    if ((int)idEstados.get(u) == edoIni) {
                                        posEdoIni = conta;
                                    } else if ((int)idEstados.get(v) == edoIni) {
                                        posEdoIni = conta;
                                    } else if ((int)idEstados.get(w) == edoIni) {
                                        posEdoIni = conta;
                                    } else if ((int)idEstados.get(x) == edoIni) {
                                        posEdoIni = conta;
                                    } else if ((int)idEstados.get(y) == edoIni) {
                                        posEdoIni = conta;
                                    } else if ((int)idEstados.get(z) == edoIni) {
                                        posEdoIni = conta;
                                    }
                                }

                                conta = conta + 1;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills every seven-member subset in idEstados order, marking it final when any member is
     * final; with 9 states that is 36 subsets.
     */
    public void Ciclo7() {
        int t, u, v, w, x, y, z;
        for (t = 0; t < idEstados.size() - 6; t++) {
            for (u = t + 1; u < idEstados.size() - 5; u++) {
                for (v = u + 1; v < idEstados.size() - 4; v++) {
                    for (w = v + 1; w < idEstados.size() - 3; w++) {
                        for (x = w + 1; x < idEstados.size() - 2; x++) {
                            for (y = x + 1; y < idEstados.size() - 1; y++) {
                                for (z = y + 1; z < idEstados.size(); z++) {
                                    estados[conta] = new Vector();
                                    estados[conta].add(idEstados.get(t));
                                    estados[conta].add(idEstados.get(u));
                                    estados[conta].add(idEstados.get(v));
                                    estados[conta].add(idEstados.get(w));
                                    estados[conta].add(idEstados.get(x));
                                    estados[conta].add(idEstados.get(y));
                                    estados[conta].add(idEstados.get(z));
                                    for (int fi = 0; fi < edosFin.size(); fi++) {
                                        if ((int)idEstados.get(t) == (int)edosFin.get(fi)) {
                                            posEdosFin.add(conta);
                                            break;
                                        } else if ((int)idEstados.get(u) == (int)edosFin.get(fi)) {
                                            posEdosFin.add(conta);
                                            break;
                                        } else if ((int)idEstados.get(v) == (int)edosFin.get(fi)) {
                                            posEdosFin.add(conta);
                                            break;
                                        } else if ((int)idEstados.get(w) == (int)edosFin.get(fi)) {
                                            posEdosFin.add(conta);
                                            break;
                                        } else if ((int)idEstados.get(x) == (int)edosFin.get(fi)) {
                                            posEdosFin.add(conta);
                                            break;
                                        } else if ((int)idEstados.get(y) == (int)edosFin.get(fi)) {
                                            posEdosFin.add(conta);
                                            break;
                                        } else if ((int)idEstados.get(z) == (int)edosFin.get(fi)) {
                                            posEdosFin.add(conta);
                                            break;
                                        }
                                    }
                                    
                                    // posEdoIni was set by Ciclo1 whenever edoIni is an input id,
                                    // so this block never changes it.
                                    if (posEdoIni == -1) {
                                        if ((int)idEstados.get(t) == edoIni) {
                                            posEdoIni = conta;
                                        } else if ((int)idEstados.get(u) == edoIni) {
                                            posEdoIni = conta;
                                        } else if ((int)idEstados.get(v) == edoIni) {
                                            posEdoIni = conta;
                                        } else if ((int)idEstados.get(w) == edoIni) {
                                            posEdoIni = conta;
                                        } else if ((int)idEstados.get(x) == edoIni) {
                                            posEdoIni = conta;
                                        } else if ((int)idEstados.get(y) == edoIni) {
                                            posEdoIni = conta;
                                        } else if ((int)idEstados.get(z) == edoIni) {
                                            posEdoIni = conta;
                                        }
                                    }

                                    conta = conta + 1;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills every eight-member subset in idEstados order, marking it final when any member is
     * final; with 9 states that is 9 subsets, each leaving out one id.
     */
    public void Ciclo8() {
        int s, t, u, v, w, x, y, z;
        for (s = 0; s < idEstados.size() - 7; s++) {
            for (t = s + 1; t < idEstados.size() - 6; t++) {
                for (u = t + 1; u < idEstados.size() - 5; u++) {
                    for (v = u + 1; v < idEstados.size() - 4; v++) {
                        for (w = v + 1; w < idEstados.size() - 3; w++) {
                            for (x = w + 1; x < idEstados.size() - 2; x++) {
                                for (y = x + 1; y < idEstados.size() - 1; y++) {
                                    for (z = y + 1; z < idEstados.size(); z++) {
                                        estados[conta] = new Vector();
                                        estados[conta].add(idEstados.get(s));
                                        estados[conta].add(idEstados.get(t));
                                        estados[conta].add(idEstados.get(u));
                                        estados[conta].add(idEstados.get(v));
                                        estados[conta].add(idEstados.get(w));
                                        estados[conta].add(idEstados.get(x));
                                        estados[conta].add(idEstados.get(y));
                                        estados[conta].add(idEstados.get(z));
                                        for (int fi = 0; fi < edosFin.size(); fi++) {
                                            if ((int)idEstados.get(s) == (int)edosFin.get(fi)) {
                                                posEdosFin.add(conta);
                                                break;
                                            } else if ((int)idEstados.get(t) == (int)edosFin.get(fi)) {
                                                posEdosFin.add(conta);
                                                break;
                                            } else if ((int)idEstados.get(u) == (int)edosFin.get(fi)) {
                                                posEdosFin.add(conta);
                                                break;
                                            } else if ((int)idEstados.get(v) == (int)edosFin.get(fi)) {
                                                posEdosFin.add(conta);
                                                break;
                                            } else if ((int)idEstados.get(w) == (int)edosFin.get(fi)) {
                                                posEdosFin.add(conta);
                                                break;
                                            } else if ((int)idEstados.get(x) == (int)edosFin.get(fi)) {
                                                posEdosFin.add(conta);
                                                break;
                                            } else if ((int)idEstados.get(y) == (int)edosFin.get(fi)) {
                                                posEdosFin.add(conta);
                                                break;
                                            } else if ((int)idEstados.get(z) == (int)edosFin.get(fi)) {
                                                posEdosFin.add(conta);
                                                break;
                                            }
                                        }
                                        
                                        // As in the smaller cases, the start slot is already fixed
                                        // by Ciclo1, so this block leaves it unchanged.
                                        if (posEdoIni == -1) {
                                            if ((int)idEstados.get(s) == edoIni) {
                                                posEdoIni = conta;
                                            } else if ((int)idEstados.get(t) == edoIni) {
                                                posEdoIni = conta;
                                            } else if ((int)idEstados.get(u) == edoIni) {
                                                posEdoIni = conta;
                                            } else if ((int)idEstados.get(v) == edoIni) {
                                                posEdoIni = conta;
                                            } else if ((int)idEstados.get(w) == edoIni) {
                                                posEdoIni = conta;
                                            } else if ((int)idEstados.get(x) == edoIni) {
                                                posEdoIni = conta;
                                            } else if ((int)idEstados.get(y) == edoIni) {
                                                posEdoIni = conta;
                                            } else if ((int)idEstados.get(z) == edoIni) {
                                                posEdoIni = conta;
                                            }
                                        }

                                        conta = conta + 1;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * With exactly 9 states, this fills the last slot with all of them. It is final when any state
     * is final, and the start index was already set by Ciclo1.
     */
    public void Ciclo9() {
        // With 9 states, conta here is 511, the last of the 512 slots (1 empty + 510 from Ciclo1
        // to Ciclo8), and it is not advanced afterwards.
        estados[conta] = new Vector();
        estados[conta].add(idEstados.get(0));
        estados[conta].add(idEstados.get(1));
        estados[conta].add(idEstados.get(2));
        estados[conta].add(idEstados.get(3));
        estados[conta].add(idEstados.get(4));
        estados[conta].add(idEstados.get(5));
        estados[conta].add(idEstados.get(6));
        estados[conta].add(idEstados.get(7));
        estados[conta].add(idEstados.get(8));
        if (edosFin.size() > 0) {
            posEdosFin.add(conta);
        }
    }
        
}
