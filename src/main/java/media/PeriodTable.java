package media;

import java.util.ArrayList;
import java.util.List;

// A timeline's periods by uid.
public class PeriodTable {
    public List uids = new ArrayList();
}
