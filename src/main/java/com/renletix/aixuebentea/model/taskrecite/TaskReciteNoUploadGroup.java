package com.renletix.aixuebentea.model.taskrecite;

import java.io.Serializable;

public class TaskReciteNoUploadGroup implements Serializable {
}
