package com.evdalix.uskitchen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

// The 22-byte "#WC" command a CookJob becomes, and the rules the status frames are read by.
@RunWith(RobolectricTestRunner.class)
public class CookJobStatusTest {

	@Test
	public void jobReachesTheApplianceFieldByFieldAndItsStatusReadsBack() throws Exception {
		System.setProperty("ulink.appliances", "T1=000202010001");
		Device oven = new Device("{\"deviceid\":\"T1\",\"devicekey\":\"k\",\"name\":\"\",\"devicetype\":\"\","
				+ "\"factorycode\":\"0002\",\"productcode\":\"02\",\"model\":\"01\",\"verson\":\"0001\"}");
		final AtomicReference<byte[]> last = new AtomicReference<>();
		Device.setUlinkCallbackListener(frame -> last.set((byte[]) frame));
		assertTrue(oven.connect());
		oven.startJob(new CookJob(2, 3, 1, 30, 200, 0, 45, 1, 0, 1));
		oven.startStatusCheck();
		for (int i = 0; i < 100 && last.get() == null; i++) {
			Thread.sleep(20);
		}
		oven.stopOnlineCheck();
		// the poller let go of the device lock when it stopped
		assertTrue(Device.lock.tryLock());
		Device.lock.unlock();

		FlagsStatusFrame status = new FlagsStatusFrame(last.get());
		assertEquals(52, last.get().length);
		assertEquals(2, status.status);
		assertEquals(3, status.mode);
		assertEquals(200, status.temperature);
		assertEquals(45, new StatusPacket(last.get()).reserveMinute);
		assertTrue(status.flagAt17);
		assertFalse(status.flagAt18);
		assertTrue(status.flagAt19);
		assertEquals(-1, status.colorRgb);
	}

	@Test
	public void framesReadBytesUnsignedAndTheRecipeIdAsOneNumber() {
		byte[] frame = new byte[70];
		frame[3] = 3;
		frame[4] = 6;
		frame[5] = (byte) 0x81;
		frame[7] = (byte) 0xC8;
		frame[10] = 2;
		frame[11] = 5;
		frame[15] = 0x01;
		frame[16] = 0x65;
		frame[17] = 2;
		StatusPacket packet = new StatusPacket(frame);
		assertEquals(3, packet.state);
		assertEquals(6, packet.cookType);
		assertEquals(129, packet.remainHour);
		assertEquals(200, packet.temperature);
		assertEquals(357, packet.menuId);
		DeviceStatusPacket pot = new DeviceStatusPacket(frame);
		assertEquals(2, pot.warmHour);
		assertEquals(5, pot.warmMinute);
		assertFalse(new FlagsStatusFrame(frame).flagAt17);
	}
}
