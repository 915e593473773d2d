package com.melravia.four_kings.game;

//Klasse um einen Zufälligen Int zu bestimmen
public class Randomizer {
    /**
     * Returns min up to max minus one, so MakeRandom(8, 0) gives 0 to 7.
     */
    public int MakeRandom(int max, int min){
        //Einem Int wird der gewünschte Wertebereich übergeben (Enddie ausgeklammert )
        int range = max - min;
        //Ein zufälliger Wert wird ermittelt und gespeichert
        int random = (int)(Math.random() * range) + min;

        return random;
    }
}
