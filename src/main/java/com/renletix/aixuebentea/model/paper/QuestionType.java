/*
 * Holds a question type's id and name, and maps integer type codes to display labels.
 */
package com.renletix.aixuebentea.model.paper;

public class QuestionType {
	public static final int XZ = 1;
	public static final int TK = 2;
	public static final int QT = 3;
	public static final int PD = 4;
	public static final int CHOICE = 1;
	public static final int FILLBLANK = 2;
	public static final int OTHER = 3;
	public static final int TRUEFALSE = 4;
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

	/**
	 * Returns a label for codes 1 to 4. XZ through PD share their values with CHOICE through
	 * TRUEFALSE, so either set of constants works; for example, TK and FILLBLANK both give the
	 * same label. Any other code returns an empty string, never null.
	 */
	public static String getQuestionTypeName(int type) {
		String typeName = "";
		switch (type) {
			case CHOICE:
				typeName = "选择";
				break;
			case FILLBLANK:
				typeName = "填空";
				break;
			case OTHER:
				typeName = "其它";
				break;
			case TRUEFALSE:
				typeName = "判断";
				break;
		}
		return typeName;
	}

}
