/*
 * Reads an XML file from the internal file area at path and passes each direct child of its root,
 * in document order, to the subclass's parseEntry. setPath must be called before load. The reader
 * is made once in the constructor and reused by every load.
 */
package com.lorvolin.crossword;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.XmlReader;

public abstract class ResourceLoader {
    protected XmlReader reader;
    protected String path;
    protected com.badlogic.gdx.a.e engine;
    public ResourceLoader(){
        reader=new XmlReader();
    }
    public  ResourceLoader load(){
        FileHandle handle = Gdx.files.internal(path);
        XmlReader.Element e=reader.parse(handle);
        for (int i=0;i<e.getChildCount ();++i)
        {
            parseEntry(e.getChild(i));

        }
        return this;
    }

    public ResourceLoader setPath(String path)
    {
        this.path=path;
        return this;
    }


    public ResourceLoader setEngine(com.badlogic.gdx.a.e engine) {
        this.engine = engine;
        return this;
    }

    public abstract void parseEntry(XmlReader.Element x);
}
