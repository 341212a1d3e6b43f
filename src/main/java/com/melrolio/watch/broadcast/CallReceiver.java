/*
 * Forwards phone call state to the connected watch. When the phone rings it resolves the caller's
 * name from the contacts provider, trying the number with and without the +86 prefix and in a
 * 3-4-4 spaced form, then sends "number|name" as command 0x13 through DeviceLink. Any other call
 * state sends command 0x14 with an empty payload. Without contact permission the name falls back
 * to the raw incoming number.
 */
package com.melrolio.watch.broadcast;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.ble.BleManager;
import app.ble.DeviceLink;

import log.Logger;

import permissions.PermissionUtils;

import util.ContactUtils;

public class CallReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
            String action = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            if (action.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                String incomingNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                // A ringing broadcast without a number is ignored, so nothing is sent to the
                // watch.
                if (incomingNumber == null) {
                    return;
                }

                Logger.debug("CallReceiver", "Incoming call from: " + incomingNumber);
                int contactMode = ContactUtils.mode;
                String name;
                // A zero result is treated as granted; only then is the contacts provider queried.
                if (PermissionUtils.checkPermission(context, Manifest.permission.READ_CONTACTS) == 0 && !TextUtils.isEmpty(incomingNumber)) {
                    // 处理掉+86、86、空格等号码
                    String number = incomingNumber.replace(" ", "").replace("-", "");
                    // For example "+86 138-1234-5678" becomes "+8613812345678" and then
                    // "13812345678"; the second check also drops a bare "86" prefix.
                    if (number.startsWith("+86")) {
                        number = number.substring(3);
                    }
                    if (number.startsWith("86")) {
                        number = number.substring(2);
                    }
                    // name starts as the stripped number and keeps that value if no contact row
                    // matches.
                    name = new String(number);
                    Logger.info("a", "处理过后的号码格式是:" + name);
                    String numberAlt4 = "86" + number;
                    String numberAlt5 = "+86" + number;
                    String numberAlt6;
                    String numberAlt7;
                    String numberAlt8;
                    String numberAlt9;
                    String numberAlt10;
                    String numberAlt11;
                    String numberAlt12;
                    // An 11-digit number also gets a 3-4-4 spaced form, e.g. 13812345678 becomes
                    // "138 1234 5678", combined with 86 and +86 prefixes with and without spaces;
                    // other lengths put the bare number in every slot, so the query just repeats
                    // it.
                    if (number.length() == 11) {
                        numberAlt6 = number.substring(0, 3) + " " + number.substring(3, 7) + " " + number.substring(7);
                        numberAlt11 = "86" + numberAlt6;
                        numberAlt10 = "+86" + numberAlt6;
                        numberAlt9 = "86 " + numberAlt6;
                        numberAlt8 = "+86 " + numberAlt6;
                        numberAlt7 = " 86 " + numberAlt6;
                        numberAlt12 = " +86 " + numberAlt6;
                    } else {
                        numberAlt6 = number;
                        numberAlt11 = number;
                        numberAlt10 = number;
                        numberAlt9 = number;
                        numberAlt8 = number;
                        numberAlt7 = number;
                        numberAlt12 = number;
                    }

                    // data1 is Phone.NUMBER and data4 is Phone.NORMALIZED_NUMBER; all ten variants
                    // are tried against both columns, and rows are ordered by raw contact id.
                    Cursor cursor = context.getContentResolver().query(
                            Data.CONTENT_URI, new String[]{
                                    Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME_ALTERNATIVE, Phone.NUMBER, "data4"

                            },
                            "data1=? or data1=? or data1=? or data1=? or data1=? or data1=? or data1=? or data1=? or data1=? or data1=? " +
                                    "or data4=? or data4=? or data4=? or data4=? or data4=? or data4=? or data4=? or data4=? or data4=? or data4=?",

                            new String[]{number, numberAlt4, numberAlt5, numberAlt6, numberAlt11, numberAlt10, numberAlt9, numberAlt8, numberAlt7, numberAlt12,
                                    number, numberAlt4, numberAlt5, numberAlt6, numberAlt11, numberAlt10, numberAlt9, numberAlt8, numberAlt7, numberAlt12
                            },
                            Data.RAW_CONTACT_ID);

                    if (cursor != null) {
                        // Only the first row, from the lowest raw contact id, is read;
                        // DISPLAY_NAME wins over DISPLAY_NAME_ALTERNATIVE, and if both are empty
                        // the stripped number stays.
                        if (cursor.moveToNext()) {
                            String phoneNameAlt = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME_ALTERNATIVE));
                            String phoneName = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
                            if (!TextUtils.isEmpty(phoneName)) {
                                name = phoneName;
                            } else if (!TextUtils.isEmpty(phoneNameAlt)) {
                                name = phoneNameAlt;
                            }
                        }

                        cursor.close();
                    }

                    Logger.info("a", "联系人姓名查询结果:" + name);
                }else {
                    Logger.info("a", "没有读取联系人权限！！！或者number是空，返回原始号码");
                    name = incomingNumber;
                }

                // The unmodified incoming number goes before the separator and the resolved name
                // after it, e.g. "+8613812345678|Name"; the bytes use the platform default
                // charset.
                String displayName = incomingNumber + "|" + name;
                BleManager bleManager = DeviceLink.bleManager;
                DeviceLink.sendCommand(DeviceLink.current, (byte) 0x13, displayName.getBytes());

            } else if (action != TelephonyManager.EXTRA_STATE_RINGING) {
                Logger.debug("CallReceiver", "挂断电话");
                // Idle and offhook both land here, so answering a call clears it on the watch just
                // as hanging up does.
                DeviceLink.sendCommand(DeviceLink.current, (byte) 0x14, new byte[]{});
            }
        }
    }
}
