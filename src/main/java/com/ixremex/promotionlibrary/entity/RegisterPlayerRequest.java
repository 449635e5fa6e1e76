package com.ixremex.promotionlibrary.entity;

import com.ixremex.networkinterface.entity.PlayerData;
import com.google.b.a.a_2;
import com.google.b.a.c_2;

/**
 * Holds the three references exactly as passed, with no null checks. It has no BaseRequest and no
 * device flags.
 */
public class RegisterPlayerRequest
{

    @a_2
    @c_2(a = "UserId")
    private String userId;

    @a_2
    @c_2(a = "PlayerData")
    private PlayerData playerData;

    @a_2
    @c_2(a = "DeviceInfo")
    private DeviceInfo deviceInfo;

    public RegisterPlayerRequest(String userId, DeviceInfo deviceInfo, PlayerData playerData) {
        this.userId = userId;
        this.deviceInfo = deviceInfo;
        this.playerData = playerData;
    }
}
