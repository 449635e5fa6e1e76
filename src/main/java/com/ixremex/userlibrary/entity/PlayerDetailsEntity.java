package com.ixremex.userlibrary.entity;

import com.google.b.a.c_2;

/**
 * The class never assigns its fields, so a new PlayerDetailsEntity() returns null from both
 * getters.
 */
public class PlayerDetailsEntity
{
    @c_2(a="PlayerId")
    private String playerId;

    @c_2(a="PlayerName")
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
