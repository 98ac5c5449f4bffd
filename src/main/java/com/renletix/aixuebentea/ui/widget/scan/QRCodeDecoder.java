package com.renletix.aixuebentea.ui.widget.scan;

public class QRCodeDecoder {
}
