package com.renletix.aixuebentea.model.survey;

import java.io.Serializable;

public class SurveyQuestionnaireItem implements Serializable {
}
