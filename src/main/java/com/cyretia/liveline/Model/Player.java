package com.cyretia.liveline.Model;

import java.io.Serializable;

import r5.b_2;

public class Player implements Serializable
{
    @b_2("image")
    private String image;
    @b_2("name")
    private String name;
    @b_2("play_role")
    private String playRole;
    /**
     * The ID is a String, not a number, so compare with equals and do not assume it parses as
     * numeric.
     */
    @b_2("player_id")
    private String playerId;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getPlayRole() {
        return playRole;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlayRole(String playRole) {
        this.playRole = playRole;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }
}
