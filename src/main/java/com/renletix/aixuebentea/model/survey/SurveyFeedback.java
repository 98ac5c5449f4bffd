package com.renletix.aixuebentea.model.survey;

import java.io.Serializable;

public class SurveyFeedback implements Serializable {
}
