/*
 * Holds one step-count record: an id, a begin and end time as longs, a date string, a step count
 * and a sync flag. It is not one of the entities listed on the Room database, and it has no
 * behaviour beyond its constructor and accessors.
 */
package lantabex.alizeum.com.generic.persistence.item;

public class LantaBexGoogleFitItem {

    private int idFit;
    private long beginHours;
    private long endHours;
    private String currentDate;
    /**
     * A boxed Long, so the count can be null, and unboxing a null count throws.
     */
    private Long numberStep;
    /**
     * An int flag rather than a boolean, so callers compare it against a number.
     */
    private int isSync;

    /**
     * Sets every field at once, with no checks on the ordering of the times or on a null count.
     */
    public LantaBexGoogleFitItem(int idFit, long beginHours, long endHours, String currentDate, Long numberStep, int isSync) {
        this.idFit = idFit;
        this.beginHours = beginHours;
        this.endHours = endHours;
        this.currentDate = currentDate;
        this.numberStep = numberStep;
        this.isSync = isSync;
    }

    public int getIdFit() {
        return idFit;
    }

    public void setIdFit(int idFit) {
        this.idFit = idFit;
    }

    public long getBeginHours() {
        return beginHours;
    }

    public void setBeginHours(long beginHours) {
        this.beginHours = beginHours;
    }

    public long getEndHours() {
        return endHours;
    }

    public void setEndHours(long endHours) {
        this.endHours = endHours;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public Long getNumberStep() {
        return numberStep;
    }

    public void setNumberStep(Long numberStep) {
        this.numberStep = numberStep;
    }

    public int getIsSync() {
        return isSync;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }
}
