/*
 * Builds a signed JSON Web Token for joining a conference room, then returns it as a compact
 * string. The payload holds the given room name, display name and bandwidth, plus randomly
 * generated ids and fixed values. getJwtTokenBliss also saves its generated id in a field, so
 * getMyID reflects the most recent token and should be called after it.
 */
package com.elnora.blissapp.modules.activities.conference;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.lang.Strings;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class ConferenceInitiater {
    /**
     * Keeps this initial value until getJwtTokenBliss first runs.
     */
    private String _myd="111111111111111111111111111";
    public String getJwtTokenBliss(String roomname, String displayname, int bandwidth){

        Random random = new Random();

        String jsonWebToken = "";
        // Three random numbers from 0 to 999999 joined by hyphens, for example 42-7-999999; this
        // is the id that getMyID later returns.
        _myd =  random.nextInt(1000000)+"-" +  random.nextInt(1000000)+"-"+  random.nextInt(1000000);
        int uid =  Math.abs(random.nextInt());
        JSONObject jwtJSONObject = null;
        try {
        jwtJSONObject = new JSONObject();
        jwtJSONObject.put("id", _myd);
        jwtJSONObject.put("room", roomname);
        jwtJSONObject.put("displayname", ""+displayname);
        jwtJSONObject.put("bandwidth", bandwidth);
        jwtJSONObject.put("confid", "1234");
        jwtJSONObject.put("protocol", "webrtc");
            jwtJSONObject.put("domainid","asd");
            jwtJSONObject.put("uid",uid);
            jwtJSONObject.put("ismyroom",true);
            jwtJSONObject.put("uimg","");
            jwtJSONObject.put("nbf",random.nextInt(1000000));
            String keyToUse = "JWT_SIGNING_SECRET_PLACEHOLDER";
        byte secretBytes[] = keyToUse.getBytes(Strings.UTF_8);
            // Signs the JSON text as the raw payload with HMAC-SHA256, using the UTF-8 bytes of
            // keyToUse as the key.
            jsonWebToken = Jwts.builder().setPayload(jwtJSONObject.toString()).signWith(SignatureAlgorithm.HS256, secretBytes).compact();


        } catch (JSONException e) {

            // On a JSONException the token stays as the empty string set above.
            e.printStackTrace();
        }


        return jsonWebToken;

    }
    public String getMyID(){return _myd;}
}
