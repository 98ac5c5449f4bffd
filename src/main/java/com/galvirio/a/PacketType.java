package com.galvirio.a;

public class PacketType {

	public static byte mode = 0x04;

	// Returns whether the product id is supported and selects the mode byte sent to the device
	public static boolean isKnownCode(int pid) {
		boolean result = (pid == 2307
			|| pid == 6401
			|| pid == 2310
			|| pid == 2311
			|| pid == 2306
			|| pid == 2308
			|| pid == 2309
			|| pid == 113
			|| pid == 116
			|| pid == 118
			|| pid == 120
			|| pid == 121
			|| pid == 148
			|| pid == 150
			|| pid == 66
			|| pid == 24580
			|| pid == 2051
			|| pid == 24583
		);

		// Only these seven ids get mode 0x04; every other id, unknown ones included, leaves mode
		// at 0x02. Callers must call this before reading mode.
		if(pid == 2307
		  || pid == 6401
		  || pid == 2310
		  || pid == 2311
		  || pid == 2306
		  || pid == 2309
		  || pid == 2308) mode = 0x04;
		else mode = 0x02;
		return result;
	}
}
