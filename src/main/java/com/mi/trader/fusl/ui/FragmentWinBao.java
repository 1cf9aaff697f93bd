/*
 * Reads the latest stored user's id, name and password from the local database. It builds a login
 * URL for the H5 page, with name and password each encoded by MyBase64.Base64Password as the um
 * and pd query parameters. It also looks up the WebView in its layout. queryUserID must run first
 * because loginUrl is built from the fields it fills.
 */
package com.mi.trader.fusl.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.mi.trader.R;
import com.mi.trader.db.DbHelper;
import com.mi.trader.fusl.utils.MyBase64;

public class FragmentWinBao extends Fragment {

    private String num;
    private String mUserID;
    private String username;
    private String pwd;

    private WebView main_winbao_h5;

    private String url = "https://h5.sample.example/AppLogin.aspx";
    private String loginUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_winbao, container, false);

        queryUserID();

        // The result has the form url + "?um=" + encoded name + "&pd=" + encoded password. With no
        // stored user, username and pwd are still null when encoded.
        loginUrl = url + "?" + "um=" + MyBase64.Base64Password(username) + "&pd="
                + MyBase64.Base64Password(pwd);
        System.out.println(url);
        main_winbao_h5 = (WebView) view.findViewById(R.id.main_winbao_h5);
        main_winbao_h5.getSettings();

        return view;
    }

    private void queryUserID() {
        DbHelper db = new DbHelper(getActivity());
        Cursor c = db.queryLatestUser();
        // The loop keeps the last row; columns 0 to 3 are read as num, user id, name and password.
        if (c.getColumnCount() != 0) {
            while (c.moveToNext()) {

                num = c.getString(0);
                mUserID = c.getString(1);
                username = c.getString(2);
                pwd = c.getString(3);
            }
            System.out.println(mUserID + "#" + username);
            c.close();
            db.close();
        }
    }

}
