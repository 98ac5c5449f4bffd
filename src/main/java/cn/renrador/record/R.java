package cn.renrador.record;

public final class R {

	private R() {
	}


	public static final class color {

		public static final int renrador_bg_note = 0x7f060167;

		private color() {
		}
	}

	public static final class id {


		public static final int editText = 0x7f090181;
		public static final int msgText = 0x7f09051f;
		public static final int suffixText = 0x7f090731;

		private id() {
		}
	}

	public static final class layout {

		public static final int renrador_alert_rename = 0x7f0c0495;

		private layout() {
		}
	}

	public static final class string {

		public static final int renrador_but_confirm = 0x7f1005eb;
		public static final int renrador_but_confirm_ext = 0x7f1005ec;
		public static final int renrador_cancelling = 0x7f1005ed;
		public static final int renrador_permission_request = 0x7f1005ef;
		public static final int renrador_record_coding = 0x7f1005f0;
		public static final int renrador_record_complete = 0x7f1005f1;
		public static final int renrador_record_resistance = 0x7f1005f2;
		public static final int renrador_record_saving = 0x7f1005f3;
		public static final int renrador_record_start_error = 0x7f1005f4;

		private string() {
		}
	}
}
