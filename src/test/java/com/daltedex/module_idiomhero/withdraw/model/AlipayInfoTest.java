/*
 * Checks AlipayInfo's input handling through its public fields. generate strips spaces, commas and
 * hyphens from the raw inputs. getErrorInputMsg reports the first failing field with a fixed
 * message. The local storage text parses back into the same values, or into null when the stored
 * record no longer passes the checks. Each check starts from a fresh valid() record and changes
 * single fields, so no change carries over to the next check.
 */
package com.daltedex.module_idiomhero.withdraw.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlipayInfoTest {
    private static final String BAD_ID = "请输入正确的身份证号码";

    /**
     * The inputs carry spaces, a comma and hyphens, so every stripped value asserted below differs
     * from what was passed in.
     */
    private static AlipayInfo valid() {
        return AlipayInfo.generate(" ab c@x.com ", "张 三", "11010119900307,123X", "138-0000 0000");
    }

    @Test
    public void generateStripsAndValidates() {
        AlipayInfo info = valid();
        assertEquals("abc@x.com", info.alipayName);
        assertEquals("张三", info.name);
        assertEquals("11010119900307123X", info.shenfenzheng);
        assertEquals("13800000000", info.phone);
        assertTrue(info.isValid());
    }

    @Test
    public void errorMessageOfFirstFailingField() {
        AlipayInfo info = valid();
        // Both name and phone are broken here, but only the name message comes back, so name is
        // checked before phone.
        info.name = "";
        info.phone = "2";
        assertEquals("请输入用户名", info.getErrorInputMsg());

        info = valid();
        // An account ending in a surrogate pair (an emoji) is enough to be rejected.
        info.alipayName = "ab\uD83D\uDE00";
        assertEquals("请输入正确的支付宝账号", info.getErrorInputMsg());

        info = valid();
        info.shenfenzheng = "1234567890123456";
        assertEquals(BAD_ID, info.getErrorInputMsg());
        // A lower-case x as the last character fails, while the upper-case X from valid() passes.
        info.shenfenzheng = "11010119900307123x";
        assertEquals(BAD_ID, info.getErrorInputMsg());
        // A 15-digit number is accepted, and the empty message means no field failed.
        info.shenfenzheng = "110101900307123";
        assertEquals("", info.getErrorInputMsg());

        // The phone must start with 1 and have 11 digits: the leading 2 fails, and so does the
        // 10-digit value.
        info.phone = "23800000000";
        assertEquals("手机号码有误，请重新输入", info.getErrorInputMsg());
        info.phone = "1380000000";
        assertEquals("手机号码有误，请重新输入", info.getErrorInputMsg());
    }

    @Test
    public void localStorageRoundTrip() {
        AlipayInfo back = AlipayInfo.parseLocalStorage(valid().generateLocalStorageContent());
        assertEquals("abc@x.com", back.alipayName);
        assertEquals("张三", back.name);
        assertEquals("11010119900307123X", back.shenfenzheng);
        assertEquals("13800000000", back.phone);

        AlipayInfo stale = valid();
        stale.phone = "23800000000";
        // parseLocalStorage checks what it reads, so a record saved with a bad phone comes back as
        // null rather than as a half-valid record.
        assertNull(AlipayInfo.parseLocalStorage(stale.generateLocalStorageContent()));
        // Malformed text and empty text also give null.
        assertNull(AlipayInfo.parseLocalStorage("YQ==###Yg=="));
        assertNull(AlipayInfo.parseLocalStorage(""));
    }
}
