/*
 * Checks that PayInfo looks up product names by numeric id and ids by name, and that it lists its
 * products by index. An unknown id, an unknown name or a null name gives null.
 */
package com.dallerel.clashgeneralpve;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class PayInfoTest {

    @Test
    public void namesAndIdsLookEachOtherUp() {
        assertEquals("g7.cn.asba012203001.diamond.199", PayInfo.getProductNameById(10007));
        assertEquals(Integer.valueOf(10048), PayInfo.getProductIdByName("g7.cn.asba012203001.choice.soldier.199"));
        assertNull(PayInfo.getProductNameById(10049));
        assertNull(PayInfo.getProductIdByName("g7.cn.asba012203001.coin.0"));
        assertNull(PayInfo.getProductIdByName(null));
    }

    @Test
    public void productsAreListedByIndex() {
        int count = PayInfo.getProductCount();
        // Index 0 gives PAY_INFO1 and the last index, count - 1, gives PAY_INFO99999; -1 and count
        // lie outside the range and give null.
        assertEquals(49, count);
        assertEquals(PayInfo.PAY_INFO1, PayInfo.getPayInfoByIndex(0));
        assertEquals(PayInfo.PAY_INFO99999, PayInfo.getPayInfoByIndex(count - 1));
        assertNull(PayInfo.getPayInfoByIndex(-1));
        assertNull(PayInfo.getPayInfoByIndex(count));
    }
}
