/*
 * Holds one site visitor's session data (identity, network origin, geolocation, page, status and
 * assigned agents and bots) and exposes it through IVisitorInfo. VisitorFactory fills most fields
 * either through setters or reflectively by field name, so renaming a field changes which
 * update-message key reaches it. startDate counts epoch seconds while updateDate counts epoch
 * milliseconds, and the factory's update methods stamp updateDate on each change. getName derives
 * a display label from geolocation when no explicit name exists, and equals and hashCode compare
 * visitors by value.
 */
package com.fensanix.agentapp.app.visitors;

import com.fensanix.agentapp.app.chat.clientinfo.SocialIntegration;
import com.fensanix.agentapp.app.interfaces.model.server.client;
import com.fensanix.agentapp.app.util.JivoStringUtils;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

public class Visitor implements IVisitorInfo {

    /**
     * Epoch seconds of the session start; getStartupSeconds subtracts it from the current time in
     * seconds.
     */
    long startDate;
    /**
     * Stays -1 until setInviteTime stores a value.
     */
    long inviteTime;
    String id;
    private client.session.utm utm;
    /**
     * Epoch milliseconds, unlike startDate; VisitorFactory sets it to the current time on update
     * and to 0 in markForRemoveWithUpdate.
     */
    long updateDate;

    public Visitor(String id) {
        // The session clock starts at construction, and VisitorFactory.update with elapsed seconds
        // can back-date it later.
        startDate = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        inviteTime = -1;
        this.id = id;
        updateDate = System.currentTimeMillis();
    }

    @Override
    public boolean isOpened() {
        // Returns the visible flag, not the opened field; the view holder draws the name bold when
        // it is true.
        return visible;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public void setSyncId(int syncId) {
        this.syncId = syncId;
    }

    public void setSourceIP(String sourceIP) {
        this.sourceIP = sourceIP;
    }

    public void setSourcePort(int sourcePort) {
        this.sourcePort = sourcePort;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setOrganization(String organization) {
        this.organization = organization;
    }

    public String getName() {
        // An explicit name wins. Otherwise the first non-empty of city, region and country is
        // used, and a non-zero client id is appended. Example: empty name and city, regionName
        // "Bavaria", cid 42 gives "Bavaria 42"; with no geolocation the result stays "" and the id
        // is not appended.
        String result = "";
        if (JivoStringUtils.isEmpty(name)) {
            if (!JivoStringUtils.isEmpty(getCityName())) {
                result = getCityName();
            } else if (!JivoStringUtils.isEmpty(getRegionName())) {
                result = getRegionName();
            } else if (!JivoStringUtils.isEmpty(getCountryName())) {
                result = getCountryName();
            }
            if (!JivoStringUtils.isEmpty(result) && cid != 0) {
                result += " " + cid;
            }
        } else {
            result = name;
        }
        return result;
    }

    public String getId() {
        return id;
    }

    public String getCityName() {
        return cityName;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getCountryName() {
        return countryName;
    }

    public int getClientId() {
        // 0 means no linked client; the view holder skips the client lookup for it.
        return cid;
    }

    public void setAgents(int[] agentids) {
        this.agentids = agentids;
    }

    public void setBots(int[] botids) {
        this.botids = botids;
    }

    public long getStartDate() {
        return startDate;
    }

    public String getTitle() {
        return ptitle;
    }

    public int getSyncId() {
        return syncId;
    }

    public String getWidget() {
        return wversion;
    }

    public String getUrl() {
        return purl;
    }

    public String getStatus() {
        return status;
    }

    public String getSiteId() {
        return siteId;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public Integer getProactiveId() {
        // Autoboxes pa_id, so the result is never null; formatAvatar treats 0 as no proactive
        // agent.
        return pa_id;
    }

    public int[] getAgents() {
        // Returns the stored array itself, so callers share its elements with this visitor.
        return agentids;
    }

    @Override
    public int[] getBots() {
        return botids;
    }

    public void setInviteTime(long val) {
        inviteTime = val;
    }

    public long getInviteTime() {
        return inviteTime;
    }

    public void setStartDate(long secondsSinceStart) {
        // Expects epoch seconds despite the parameter name; VisitorFactory passes the current
        // seconds minus the elapsed seconds.
        startDate = secondsSinceStart;
    }

    public void setUtm(client.session.utm utm) {
        this.utm = utm;
    }

    public client.session.utm getUtm() {
        return utm;
    }

    @Override
    public boolean equals(Object o) {
        // Compares nearly every field by value and the agent array by content, leaving out botids
        // and inviteTime. Because updateDate is compared, the same visitor before and after a
        // factory update is not equal to itself. This visitor's id is dereferenced directly, so it
        // must be set.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Visitor visitor = (Visitor) o;

        if (syncId != visitor.syncId) return false;
        if (sourcePort != visitor.sourcePort) return false;
        if (cid != visitor.cid) return false;
        if (pa_id != visitor.pa_id) return false;
        if (visits != visitor.visits) return false;
        if (navcount != visitor.navcount) return false;
        if (visible != visitor.visible) return false;
        if (opened != visitor.opened) return false;
        if (startDate != visitor.startDate) return false;
        if (updateDate != visitor.updateDate) return false;
        if (!id.equals(visitor.id)) return false;
        if (siteId != null ? !siteId.equals(visitor.siteId) : visitor.siteId != null)
            return false;
        if (sourceIP != null ? !sourceIP.equals(visitor.sourceIP) : visitor.sourceIP != null)
            return false;
        if (regionCode != null ? !regionCode.equals(visitor.regionCode) : visitor.regionCode != null)
            return false;
        if (countryCode != null ? !countryCode.equals(visitor.countryCode) : visitor.countryCode != null)
            return false;
        if (countryName != null ? !countryName.equals(visitor.countryName) : visitor.countryName != null)
            return false;
        if (regionName != null ? !regionName.equals(visitor.regionName) : visitor.regionName != null)
            return false;
        if (cityName != null ? !cityName.equals(visitor.cityName) : visitor.cityName != null)
            return false;
        if (organization != null ? !organization.equals(visitor.organization) : visitor.organization != null)
            return false;
        if (status != null ? !status.equals(visitor.status) : visitor.status != null) return false;
        if (ptitle != null ? !ptitle.equals(visitor.ptitle) : visitor.ptitle != null) return false;
        if (!Arrays.equals(agentids, visitor.agentids)) return false;
        if (wversion != null ? !wversion.equals(visitor.wversion) : visitor.wversion != null)
            return false;
        if (purl != null ? !purl.equals(visitor.purl) : visitor.purl != null) return false;
        if (name != null ? !name.equals(visitor.name) : visitor.name != null) return false;
        return utm != null ? utm.equals(visitor.utm) : visitor.utm == null;
    }

    @Override
    public int hashCode() {
        // Mixes only a subset of the fields that equals compares, so equal visitors still hash
        // alike. Each field is folded in with the multiplier 31 and nulls count as 0. startDate's
        // upper and lower 32 bits are XORed into one int.
        int result = id.hashCode();
        result = 31 * result + (countryName != null ? countryName.hashCode() : 0);
        result = 31 * result + (regionName != null ? regionName.hashCode() : 0);
        result = 31 * result + (cityName != null ? cityName.hashCode() : 0);
        result = 31 * result + cid;
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (ptitle != null ? ptitle.hashCode() : 0);
        result = 31 * result + Arrays.hashCode(agentids);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (int) (startDate ^ (startDate >>> 32));
        return result;
    }

    public void setUpdated(long l) {
        updateDate = l;
    }

    @Override
    public client.session getSession() {
        // Always null; this class keeps no session object.
        return null;
    }

    @Override
    public String getImage() {
        return null;
    }

    @Override
    public String getCurrentPageUrl() {
        // Returns the same purl value as getUrl.
        return purl;
    }

    @Override
    public SocialIntegration getIntegration() {
        // Always UNKNOWN for this class.
        return SocialIntegration.UNKNOWN;
    }

    @Override
    public Integer getStartupSeconds() {
        // Elapsed seconds since startDate, narrowed to int. Example: startDate 1000 and now 1090
        // gives 90. A startDate in the future yields a negative value.
        Long now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        return (int) (now - startDate);
    }

    @Override
    public Integer getNavigatedCount() {
        return navcount;
    }

    @Override
    public int getVisitsCount() {
        return visits;
    }

    @Override
    public String getCountry_code() {
        return countryCode;
    }

    @Override
    public String getRegion() {
        return regionName;
    }

    @Override
    public String getCountry() {
        return countryName;
    }

    @Override
    public String getOrganization() {
        return organization;
    }

    @Override
    public String getIp() {
        return sourceIP;
    }

    @Override
    public String getCity() {
        return cityName;
    }

    @Override
    public String toString() {
        // Lists every field except botids.
        return "Visitor{" +
                "id='" + id + '\'' +
                ", siteId='" + siteId + '\'' +
                ", syncId=" + syncId +
                ", sourceIP='" + sourceIP + '\'' +
                ", sourcePort=" + sourcePort +
                ", regionCode='" + regionCode + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", countryName='" + countryName + '\'' +
                ", regionName='" + regionName + '\'' +
                ", cityName='" + cityName + '\'' +
                ", organization='" + organization + '\'' +
                ", cid=" + cid +
                ", status='" + status + '\'' +
                ", pa_id=" + pa_id +
                ", ptitle='" + ptitle + '\'' +
                ", visits=" + visits +
                ", navcount=" + navcount +
                ", agentids=" + Arrays.toString(agentids) +
                ", wversion='" + wversion + '\'' +
                ", purl='" + purl + '\'' +
                ", name='" + name + '\'' +
                ", opened=" + opened +
                ", visible=" + visible +
                ", startDate=" + startDate +
                ", updateDate=" + updateDate +
                ", inviteTime=" + inviteTime +
                ", utm=" + utm +
                '}';
    }

    /**
     * Strings start as null, ints as 0 and flags as false until the factory or a setter writes
     * them. getName, formatAvatar and equals all read those defaults as they are.
     */
    String countryName;
    String regionName;
    String cityName;
    String organization;
    String siteId;
    int syncId;
    String sourceIP;
    int sourcePort;
    String regionCode;
    String countryCode;
    /**
     * Client id; 0 means no linked client.
     */
    int cid;
    String status;
    /**
     * Proactive agent id; 0 means none.
     */
    int pa_id;
    String ptitle;
    int visits;
    int navcount;
    /**
     * Null until setAgents is called; equals and hashCode accept null through Arrays.
     */
    int[] agentids;
    String wversion;
    String purl;
    String name;
    boolean opened;
    /**
     * The flag that isOpened reports.
     */
    boolean visible;
    int[] botids;

}
