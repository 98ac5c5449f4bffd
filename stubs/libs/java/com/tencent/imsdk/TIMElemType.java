// Stand-in for the Tencent IM SDK (com.tencent.imsdk): local in-memory IM, no native library or Tencent server.
package com.tencent.imsdk;

public enum TIMElemType {
    Invalid, Text, Image, Sound, Custom, File, GroupTips, Face, Location, GroupSystem, SNSTips, ProfileTips, Video
}
