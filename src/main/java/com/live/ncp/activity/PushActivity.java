/*
 * Receives push messages through the Umeng notification-click activity, reads the message body as
 * JSON and chooses where to go. Only an extra whose type is orderMsg opens MsgListActivity with an
 * index extra of 1 and MainActivity underneath; every other or malformed message just opens
 * MainActivity.
 */
package com.live.ncp.activity;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.live.ncp.activity.msg.MsgListActivity;
import com.umeng.message.UmengNotifyClickActivity;

import java.util.Map;

/**
 * 推送跳转Activity
 */

public class PushActivity extends UmengNotifyClickActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);

        intent.getExtras();

        String pushBody = intent.getStringExtra("body");
        System.out.println("mipush:1231231313221121222121" +pushBody);


        // A null parse result, a missing extra map and a missing type each fall back to goHome.
        Map pushProperties = JSON.parseObject(pushBody, Map.class);
        if(pushProperties==null){
            goHome();
            return;
        }
        Map extraObj = (Map) pushProperties.get("extra");
        if(extraObj==null){
            goHome();
            return;
        }

        if(extraObj.get("type")==null){
            goHome();
            return;
        }
        if(!"orderMsg".equals(extraObj.get("type").toString())){
            goHome();
            return;
        }

        Intent mainIntent = new Intent(this, MainActivity.class);
        Intent targetIntent = new Intent(this, MsgListActivity.class);
        targetIntent.putExtra("index", 1);
        // Starting both intents together puts MainActivity below the message list, so going back
        // returns to the main screen.
        startActivities(new Intent[]{mainIntent, targetIntent});
        finish();
    }
    void goHome(){
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

}
