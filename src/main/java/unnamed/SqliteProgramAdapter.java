package unnamed;

import android.database.sqlite.SQLiteProgram;

public class SqliteProgramAdapter implements ij {
    public final SQLiteProgram program;

    public SqliteProgramAdapter(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public void close() {
        this.program.close();
    }
}
