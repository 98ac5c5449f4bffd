/*
 * Serializable pairing of a Resource record with the list of FileInfo entries attached to it.
 */
package com.renletix.aixuebentea.model.resource;

import com.renletix.aixuebentea.model.FileInfo;

import java.io.Serializable;
import java.util.List;

public class ResourceDetail implements Serializable{
    private Resource resource;
    /**
     * Has no initial value, so it is null until setResourceFileList runs.
     */
    private List<FileInfo> resourceFileList;

    public Resource getResource() {
        return resource;
    }

    public void setResource(Resource resource) {
        this.resource = resource;
    }

    public List<FileInfo> getResourceFileList() {
        return resourceFileList;
    }

    public void setResourceFileList(List<FileInfo> resourceFileList) {
        this.resourceFileList = resourceFileList;
    }
}
