/*
 * Gson-filled entry holding a link and a version number, exposed through getters.
 */
package com.fensanix.agentapp.app.push;

public class JivoDeviceData
{
    public String getLink()
    {
        return link;
    }

    public int getVer()
    {
        return ver;
    }

    String link;
    int ver;
}
