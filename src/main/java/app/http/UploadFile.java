/*
 * Immutable pair of the form field name and local file path for one upload.
 */
package app.http;

/**
 * 上传文件：表单字段名和文件路径
 */
public class UploadFile {
    private final String formName;
    private final String path;

    public UploadFile(String formName, String path) {
        this.formName = formName;
        this.path = path;
    }

    public String getFormName() {
        return formName;
    }

    public String getPath() {
        return path;
    }
}
