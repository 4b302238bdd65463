/*
 * Carries two independent strings, a slot-filling state and a state, through plain accessors. Both
 * are null until their setters run.
 */
package com.lorveza.bot.Models;

public class ConnectCubeVideoCallModel {
    private String SlotFillingState;
    private String state;

    public String getSlotFillingState() {
        return SlotFillingState;
    }

    public String getState() {
        return state;
    }

    public void setSlotFillingState(String slotFillingState) {
        SlotFillingState = slotFillingState;
    }

    public void setState(String state) {
        this.state = state;
    }
}
