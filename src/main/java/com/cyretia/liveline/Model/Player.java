/*
 * Holds a player's image, name, role and id as strings parsed by Gson. The annotations bind
 * playRole to the key play_role and playerId to the key player_id.
 */
package com.cyretia.liveline.Model;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Player implements Serializable
{
    @SerializedName("image")
    private String image;
    @SerializedName("name")
    private String name;
    @SerializedName("play_role")
    private String playRole;
    /**
     * The id is a String here, unlike the Long id in BatsmanScore, so matching the two needs a
     * conversion.
     */
    @SerializedName("player_id")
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
