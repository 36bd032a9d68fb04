/*
 * Base for a pay channel. parse fills a type-to-product map from the assets CSV, and the price and
 * name getters read that map, so parse must run before them. Subclasses supply init, action, pay
 * codes and the pay type. getSimCode gives the carrier code that selects one of a product's three
 * pay ids. exit here only stores the game's listener for a subclass to use, and the lifecycle
 * hooks do nothing.
 */
package com.game.main;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.zl.properties.ICall;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * A pay channel as the game calls it. Its products come from assets/pays.csv, a line each:
 * type,name,price in fen,pay id for carrier 5,pay id for 6,pay id for 7.
 */
public abstract class IPay {

    protected Map<Integer, PayEntity> pays = new HashMap<>();
    protected ExitListener eListener;

    public void parse(Activity act) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(act.getAssets().open("pays.csv"), "UTF-8"))) {
            String line;
            while ((line = in.readLine()) != null) {
                // Lines that do not split into exactly six fields are skipped. Because split drops
                // trailing empty fields, a line whose last pay ids are empty is skipped too. A
                // later line with the same type replaces an earlier one.
                String[] f = line.trim().split(",");
                if (f.length == 6) {
                    pays.put(Integer.parseInt(f[0]), new PayEntity(f[1], Integer.parseInt(f[2]), f[3], f[4], f[5]));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int getPrice(int type) {
        // The type must be one of those parsed from the CSV; an unknown type makes get return
        // null, and this line throws NullPointerException.
        return pays.get(type).price;
    }

    public String getPayName(int type) {
        return pays.get(type).name;
    }

    public abstract void init();

    public abstract void action(int type, ICall c);

    public abstract String getPayCode(int type);

    public abstract int getPayType();

    public void exit(ExitListener eListener) {
        this.eListener = eListener;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** The SIM's carrier: 5 China Mobile, 6 China Unicom, 7 China Telecom, 0 when unknown. */
    public static int getSimCode(Activity act) {
        String op = ((TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        switch (op == null ? "" : op) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return 5;
            case "46001": case "46006": case "46009":
                return 6;
            case "46003": case "46005": case "46011":
                return 7;
            default:
                return 0;
        }
    }
}
