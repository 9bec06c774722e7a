/*
 * Parses pipe-separated table text into nodes under the hk.a_2 field a. The nested b_2 creates a
 * parser only when the preceding paragraph is a single line with a pipe and the current line reads
 * as a row of dash runs, giving at least as many alignments as there are header cells. Later lines
 * arrive through h, and d builds the header row and body rows from them.
 */
package ik;

import hk.c_2;
import hk.e_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.markdown.ast.t_2;

import ok.f_2;
import ok.g_2;
import ok.h_2;

public class a_2 extends ok.a_2 {
    private final hk.a_2 a = new hk.a_2();
    private final List b = new ArrayList();
    /**
     * Cleared by the first h call, so that first line is never stored in b.
     */
    private boolean e = true;
    private final List c;
    /**
     * Header cell texts split by n; their count fixes the number of cells in every row.
     */
    private final List d;

    /**
     * Example: ':-:' gives CENTER, ':--' LEFT, '--:' RIGHT and '---' null.
     */
    private static c_2.a_2 k(boolean leftAligned, boolean rightAligned) {
        if( leftAligned && rightAligned ) {
            return c_2.a_2.CENTER;
        } else if( leftAligned ) {
            return c_2.a_2.LEFT;
        } else {
            return rightAligned ? c_2.a_2.RIGHT : null;
        }
    }

    /**
     * Alignment is set only for indexes inside c, so a column past the parsed alignments keeps the
     * cell's default; the trimmed text is parsed into the cell.
     */
    private c_2 l(String contents, int index, nk.a_2 inlineParser) {
        c_2 cell = new c_2();
        if( index < c.size() ) {
            cell.o( (c_2.a_2) c.get( index ) );
        }

        inlineParser.a( contents.trim(), cell );
        return cell;
    }

    /**
     * Returns null unless the line holds only spaces, tabs, pipes and dash runs with optional
     * colons, and at least one pipe. Example: '| :-- | --: |' yields [LEFT, RIGHT]; '--- ---'
     * fails because the second run has no pipe before it.
     */
    private static List m(CharSequence line) {
        List aligns = new ArrayList();
        boolean pipeFound = false;
        int pipesSinceCell = 0;
        int index = 0;

        while( index < line.length() ) {
            char c = line.charAt( index );
            if( c == '\t' || c == ' ' ) {
                ++index;
                continue;
            }

            if( c == '|' ) {
                ++index;
                // two pipes in a row without a dash run between them
                if( ++pipesSinceCell > 1 ) {
                    return null;
                }

                pipeFound = true;
                continue;
            }

            if( c != '-' && c != ':' ) {
                return null;
            }

            // every cell after the first must be preceded by a pipe
            if( pipesSinceCell == 0 && !aligns.isEmpty() ) {
                return null;
            }

            boolean leftAligned = false;
            if( c == ':' ) {
                leftAligned = true;
                ++index;
            }

            boolean dashFound = false;
            while( index < line.length() && line.charAt( index ) == '-' ) {
                dashFound = true;
                ++index;
            }

            if( !dashFound ) {
                return null;
            }

            boolean rightAligned = false;
            if( index < line.length() && line.charAt( index ) == ':' ) {
                rightAligned = true;
                ++index;
            }

            aligns.add( k( leftAligned, rightAligned ) );
            pipesSinceCell = 0;
        }

        return pipeFound ? aligns : null;
    }

    /**
     * Splits on unescaped pipes after trimming and dropping one leading pipe; a trailing pipe adds
     * no empty cell, but text after the last pipe does. Example: '| a | b\|c |' gives [' a ', '
     * b|c '].
     */
    private static List n(CharSequence line) {
        String trimmed = line.toString().trim();
        if( trimmed.startsWith( "|" ) ) {
            trimmed = trimmed.substring( 1 );
        }

        ArrayList cells = new ArrayList();
        StringBuilder current = new StringBuilder();
        int index = 0;

        while( index < trimmed.length() ) {
            char ch = trimmed.charAt( index );
            if( ch != '\\' ) {
                switch( ch ) {
                    case '|':
                        cells.add( current.toString() );
                        current.setLength( 0 );
                        break;
                    default:
                        current.append( ch );
                }
            } else {
                // an escaped pipe belongs to the cell text
                int next = index + 1;
                if( next < trimmed.length() && trimmed.charAt( next ) == '|' ) {
                    current.append( '|' );
                    index = next;
                } else {
                    current.append( '\\' );
                }
            }

            ++index;
        }

        if( current.length() > 0 ) {
            cells.add( current.toString() );
        }

        return cells;
    }

    /**
     * Header cells are marked with p(true); each body line becomes a row of exactly columnCount
     * cells. The hk.b_2 node is added to a only once there is at least one stored line.
     */
    @Override
    public void d(nk.a_2 inlineParser) {
        int columnCount = d.size();
        t_2 head = new hk.d_2();
        a.b( head );
        t_2 headRow = new e_2();
        head.b( headRow );

        for( int index = 0; index < columnCount; ++index ) {
            c_2 cell = l( (String) d.get( index ), index, inlineParser );
            cell.p( true );
            headRow.b( cell );
        }

        t_2 body = null;
        Iterator lines = b.iterator();

        while( lines.hasNext() ) {
            CharSequence line = (CharSequence) lines.next();
            List cells = n( line );
            t_2 row = new e_2();

            for( int index = 0; index < columnCount; ++index ) {
                // Example: with three header cells, the line 'x|y' gives cells x, y and an empty
                // third cell.
                String text = index < cells.size() ? (String) cells.get( index ) : "";
                row.b( l( text, index, inlineParser ) );
            }

            if( body == null ) {
                body = new hk.b_2();
                a.b( body );
            }

            body.b( row );
        }

    }

    @Override
    public boolean e() {
        return true;
    }

    /**
     * Chooses ok.c_2.b at the state's index when the current line contains a pipe anywhere, and
     * ok.c_2.d() otherwise.
     */
    @Override
    public ok.c_2 f(h_2 state) {
        return state.d().toString().contains( "|" ) ? ok.c_2.b( state.a() ) : ok.c_2.d();
    }

    @Override
    public mk.a_2 g() {
        return this.a;
    }

    @Override
    public void h(CharSequence cs) {
        if( e ) {
            e = false;
        } else {
            b.add( cs );
        }

    }

    private a_2(List alignments, List headerCells) {
        this.c = alignments;
        this.d = headerCells;
    }

    /**
     * Example: header 'a|b|c' with '|-|-|' gives two alignments for three cells, so f_2.c() is
     * returned. A line of just '|' gives an empty list, which the isEmpty check rejects.
     */
    public static class b_2 extends ok.b_2 {
        @Override
        public f_2 a(h_2 state, g_2 matchedBlockParser) {
            CharSequence line = state.d();
            CharSequence paragraph = matchedBlockParser.b();
            if( paragraph != null && paragraph.toString().contains( "|" ) && !paragraph.toString().contains( "\n" ) ) {
                List alignments = a_2.m( line.subSequence( state.a(), line.length() ) );
                if( alignments != null && !alignments.isEmpty() ) {
                    List headerCells = a_2.n( paragraph );
                    if( alignments.size() >= headerCells.size() ) {
                        return f_2.d( new a_2( alignments, headerCells ) ).b( state.a() ).e();
                    }
                }
            }

            return f_2.c();
        }
    }
}
