/*
 * Both static methods read the whole saved list from PreferenceUtil and search it by exact path
 * match; setCurrPage then writes the whole list back.
 */
package com.renletix.aixuebentea.model;

import com.renletix.aixuebentea.utils.PreferenceUtil;

import java.io.Serializable;
import java.util.List;

/**
 * The last page viewed of a local PDF file, kept per file path in the preferences.
 */
public class PdfPage implements Serializable {
    private String path;
    private int page;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * The page saved for the path, 0 when none was saved.
     */
    public static int getCurrPage(String path) {
        // A linear scan in which the first entry with an equal path wins. Entries without a path
        // are skipped, and a null path argument never matches, so the result is 0.
        for (PdfPage pdfPage : PreferenceUtil.getPdfPage()) {
            if (pdfPage.getPath() != null && pdfPage.getPath().equals(path)) {
                return pdfPage.getPage();
            }
        }
        return 0;
    }

    public static void setCurrPage(String path, int page) {
        List<PdfPage> pdfPageList = PreferenceUtil.getPdfPage();
        PdfPage current = null;
        for (PdfPage pdfPage : pdfPageList) {
            if (pdfPage.getPath() != null && pdfPage.getPath().equals(path)) {
                current = pdfPage;
                break;
            }
        }
        // There is no entry for the path yet, so one is appended. For example, if only a.pdf is
        // saved, setCurrPage with b.pdf and 4 adds b.pdf at page 4 and leaves a.pdf as it was.
        if (current == null) {
            current = new PdfPage();
            current.setPath(path);
            pdfPageList.add(current);
        }
        current.setPage(page);
        PreferenceUtil.setPdfPage(pdfPageList);
    }
}
