/*
 * Read-only player id and name from the PlayerId and PlayerName keys; lacking setters, they are
 * filled only by reflection, as Gson does.
 */
package com.ixremex.userlibrary.entity;

import com.google.gson.annotations.SerializedName;

public class PlayerDetailsEntity
{
    @SerializedName("PlayerId")
    private String playerId;

    @SerializedName("PlayerName")
    private String playerName;

    public String getPlayerId()
    {
        return playerId;
    }

    public String getPlayerName()
    {
        return playerName;
    }
}
