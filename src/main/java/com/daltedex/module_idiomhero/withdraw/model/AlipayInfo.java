/*
 * Holds a user's payout account details (account, real name, ID number, phone), checks them, and
 * round-trips them through a local storage string. Input usually enters through generate, which
 * strips spaces and commas. getErrorInputMsg and isValid then decide whether the fields are
 * usable. generateLocalStorageContent Base64-encodes the four text fields via encrypt and joins
 * them with the separator. parseLocalStorage splits that string, decodes the parts in the same
 * order and keeps the result only if it passes validation again; payType is not part of the
 * storage string.
 */
package com.daltedex.module_idiomhero.withdraw.model;

import android.text.TextUtils;
import android.util.Base64;

import com.daltedex.base.tplog.TLog;
import com.daltedex.module_idiomhero.withdraw.utils.WithdrawUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

public class AlipayInfo implements Serializable {
    private static final int SHENFENZHENG_LENGTH = 18;
    private static final int PHONE_NUMBER_LENGTH = 11;
    /**
     * Separator for the storage string; '#' is not in the Base64 alphabet, so it cannot appear
     * inside an encoded field.
     */
    private static final String SPLIT_STR = "###";

    @SerializedName("account_name")
    public String alipayName;
    @SerializedName("user_name")
    public String name;
    @SerializedName("id_number")
    public String shenfenzheng;
    @SerializedName("phone")
    public String phone;

    @SerializedName("account_type")
    public String payType;

    private static final char X = 'X';

    @Override
    public String toString() {
        return "AlipayInfo{" +
            "alipayName=[" + alipayName + ']' +
            ", name=[" + name + ']' +
            ", shenfenzheng=[" + shenfenzheng + ']' +
            ", phone=[" + phone + ']' +
            ", payType=[" + payType + "]}";
    }

    /**
     * Valid exactly when getErrorInputMsg reports no error by returning the empty string.
     */
    public boolean isValid() {
        return TextUtils.equals(getErrorInputMsg(), "");
    }

    /**
     * 判断用户输入是否出错
     */
    public String getErrorInputMsg() {
        // Checks run in order and the first failure's message is returned, so an empty account
        // hides every later error.
        if (TextUtils.isEmpty(alipayName)) {
            return "请输入支付宝账号";
        }
        if (WithdrawUtil.containsEmoji(alipayName)) {
            return "请输入正确的支付宝账号";
        }
        if (TextUtils.isEmpty(name)) {
            return "请输入用户名";
        }
        if (TextUtils.isEmpty(shenfenzheng)) {
            return "请输入身份证号码";
        }

        // A 15-character ID passes with no further check. An 18-character ID needs 17 digits and a
        // final digit or uppercase 'X', so '12345678901234567X' passes and the same with lowercase
        // 'x' fails.
        if ((shenfenzheng.length() != SHENFENZHENG_LENGTH && shenfenzheng.length() != 15)) {
            return "请输入正确的身份证号码";
        }

        if (shenfenzheng.length() == SHENFENZHENG_LENGTH) {
            String first17Chars = shenfenzheng.substring(0, 17);
            if (!TextUtils.isDigitsOnly(first17Chars)) {
                return "请输入正确的身份证号码";
            } else {
                if (!Character.isDigit(shenfenzheng.charAt(17))) {
                    if (shenfenzheng.charAt(17) != X) {
                        return "请输入正确的身份证号码";
                    }
                }
            }

        }

        if (TextUtils.isEmpty(phone)) {
            return "请输入用户手机号码";
        }

        // The phone must be 11 digits starting with 1: '12345678901' passes, while '22345678901'
        // or any 10-digit number fails.
        if (phone.length() != PHONE_NUMBER_LENGTH || !phone.startsWith("1") || !TextUtils.isDigitsOnly(phone)) {
            return "手机号码有误，请重新输入";
        }

        return "";
    }

    /**
     * Returns a new instance with the four text fields Base64-encoded and payType copied, or null
     * if UTF-8 is reported unsupported.
     */
    public AlipayInfo encrypt(int type) {
        AlipayInfo info = new AlipayInfo();
        try {

            byte[] bytesAliPayName = Base64.encode(alipayName.getBytes(), Base64.DEFAULT);
            info.alipayName = new String(bytesAliPayName, "UTF-8");

            byte[] bytesName = Base64.encode(name.getBytes(), Base64.DEFAULT);
            info.name = new String(bytesName, "UTF-8");

            byte[] bytesShenfenzheng = Base64.encode(shenfenzheng.getBytes(), Base64.DEFAULT);
            info.shenfenzheng = new String(bytesShenfenzheng, "UTF-8");

            byte[] bytesPhone = Base64.encode(phone.getBytes(), Base64.DEFAULT);
            info.phone = new String(bytesPhone, "UTF-8");

            info.payType = payType;

            return info;
        } catch (UnsupportedEncodingException e) {
            TLog.e("withdraw", "AlipayInfo encrypt exception");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds an unvalidated instance from raw input; null inputs become empty strings, and the
     * phone also loses dashes, so '123-4567-8901' becomes '12345678901'.
     */
    public static AlipayInfo generate(String account, String name, String idNumber, String phoneNumber) {
        AlipayInfo alipayInfo = new AlipayInfo();
        alipayInfo.alipayName = removeUnnecessaryChar(account);
        alipayInfo.name = removeUnnecessaryChar(name);
        alipayInfo.shenfenzheng = removeUnnecessaryChar(idNumber);
        alipayInfo.phone = removeUnnecessaryChar(phoneNumber).replace("-", "");
        return alipayInfo;
    }

    /**
     * Copies only the account name from the query response; every other field stays null.
     */
    public static AlipayInfo generate(AlipayQueryResponse response) {
        AlipayInfo info = new AlipayInfo();
        info.alipayName = response.alipayName;
        return info;
    }

    /**
     * Removes every space and comma; null or empty input yields the empty string.
     */
    public static String removeUnnecessaryChar(String input) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        return input.replace(" ", "")
            .replace(",", "");
    }

    /**
     * 需要持久化存储的信息
     */
    public String generateLocalStorageContent() {
        // Fields are joined as account, name, phone, ID, the same order in which parseLocalStorage
        // reads them back.
        AlipayInfo info = encrypt(1);
        if (info == null) {
            TLog.i("withdraw", "encrypt null result");
            return null;
        }
        String result = String.format("%s" + SPLIT_STR + "%s" + SPLIT_STR + "%s" + SPLIT_STR + "%s", info.alipayName, info.name, info.phone, info.shenfenzheng);
        return result;
    }

    /**
     * 解析本地存储的string
     */
    public static AlipayInfo parseLocalStorage(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        String[] parts = string.split(SPLIT_STR);
        // Anything other than exactly four parts returns null.
        if (parts.length != 4) {
            return null;
        }
        AlipayInfo info = new AlipayInfo();

        info.alipayName = new String(Base64.decode(parts[0], Base64.DEFAULT));
        info.name = new String(Base64.decode(parts[1], Base64.DEFAULT));
        info.phone = new String(Base64.decode(parts[2], Base64.DEFAULT));
        info.shenfenzheng = new String(Base64.decode(parts[3], Base64.DEFAULT));
        // Re-validates the decoded fields, so malformed stored data yields null rather than an
        // unusable account.
        if (info.isValid()) {
            return info;
        }
        return null;
    }
}
